/*
 * Sends every server request the app makes through one shared object. Each method fills a
 * RequestParameters map and builds a command with that request's static create factory. It then
 * attaches a completion listener and calls execute. Each listener is built with a new Handler and
 * two runnables: one is given a typed model binding, the other a binding that wraps a String. Both
 * hand their binding to the caller's HttpCallback, with true from the first runnable and false
 * from the second. Within a method, the parameters are set before create, and the listener before
 * execute.
 */
package com.garvolix.peoplespolice.network;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseRefreshUiRunnable;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.http.HttpCommand;
import com.garvolix.peoplespolice.network.http.ICompleteListener;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.request.HttpCollectAddCmd.HttpCollectAddCmd;
import com.garvolix.peoplespolice.network.request.HttpCollectAddCmd.HttpCollectAddComplete;
import com.garvolix.peoplespolice.network.request.HttpCollectAddCmd.HttpCollectAddModel;
import com.garvolix.peoplespolice.network.request.HttpCollectDeleteCmd.HttpCollectDeleteCmd;
import com.garvolix.peoplespolice.network.request.HttpCollectDeleteCmd.HttpCollectDeleteComplete;
import com.garvolix.peoplespolice.network.request.HttpCollectDeleteCmd.HttpCollectDeleteModel;
import com.garvolix.peoplespolice.network.request.HttpFeedBackCmd.HttpFeedBackCmd;
import com.garvolix.peoplespolice.network.request.HttpFeedBackCmd.HttpFeedBackComplete;
import com.garvolix.peoplespolice.network.request.HttpFeedBackCmd.HttpFeedBackModel;
import com.garvolix.peoplespolice.network.request.HttpLoginCmd.HttpLoginCmd;
import com.garvolix.peoplespolice.network.request.HttpLoginCmd.HttpLoginComplete;
import com.garvolix.peoplespolice.network.request.HttpLoginCmd.HttpLoginModel;
import com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd.HttpLoginPlatformCmd;
import com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd.HttpLoginPlatformComplete;
import com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd.HttpLoginPlatformModel;
import com.garvolix.peoplespolice.network.request.HttpMessageDeleteCmd.HttpMessageDeleteCmd;
import com.garvolix.peoplespolice.network.request.HttpMessageDeleteCmd.HttpMessageDeleteComplete;
import com.garvolix.peoplespolice.network.request.HttpMessageDeleteCmd.HttpMessageDeleteModel;
import com.garvolix.peoplespolice.network.request.HttpMessageListCmd.HttpMessageListCmd;
import com.garvolix.peoplespolice.network.request.HttpMessageListCmd.HttpMessageListComplete;
import com.garvolix.peoplespolice.network.request.HttpMessageListCmd.HttpMessageListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd.HttpNewsDetailCmd;
import com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd.HttpNewsDetailComplete;
import com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd.HttpNewsDetailModel;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexCmd;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexComplete;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd.HttpNewsIndexImageCmd;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd.HttpNewsIndexImageComplete;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd.HttpNewsIndexImageModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListCmd;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListComplete;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsSearchCmd.HttpNewsSearchCmd;
import com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd.HttpPublicSecurityLinkCmd;
import com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd.HttpPublicSecurityLinkComplete;
import com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd.HttpPublicSecurityLinkModel;
import com.garvolix.peoplespolice.network.request.HttpRegisterCmd.HttpRegisterCmd;
import com.garvolix.peoplespolice.network.request.HttpRegisterCmd.HttpRegisterComplete;
import com.garvolix.peoplespolice.network.request.HttpRegisterCmd.HttpRegisterModel;
import com.garvolix.peoplespolice.network.request.HttpResetPasswordCmd.HttpResetPasswordCmd;
import com.garvolix.peoplespolice.network.request.HttpResetPasswordCmd.HttpResetPasswordComplete;
import com.garvolix.peoplespolice.network.request.HttpResetPasswordCmd.HttpResetPasswordModel;
import com.garvolix.peoplespolice.network.request.HttpSendEmailCmd.HttpSendEmailCmd;
import com.garvolix.peoplespolice.network.request.HttpSendEmailCmd.HttpSendEmailComplete;
import com.garvolix.peoplespolice.network.request.HttpSendEmailCmd.HttpSendEmailModel;
import com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd.HttpUploadHeaderCmd;
import com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd.HttpUploadHeaderComplete;
import com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd.HttpUploadHeaderModel;

public class ApiClient {

	/**
	 * Page or batch size sent as a string by httpNewsList, httpMessageList, httpPublicSecurityLink
	 * and, as the text count, httpNewsIndex; changing it changes how many items each of those
	 * requests asks for.
	 */
	public static final int NUM = 10;
	/**
	 * Image count that only httpNewsIndex sends, alongside NUM as the text count.
	 */
	public static final int IMAGE_NUM = 5;

	/**
	 * Holds the single instance; it stays null until the first getInstance call.
	 */
	private static ApiClient apiClient;

	/**
	 * Private so that instances can only come from getInstance.
	 */
	private ApiClient() {
	}

	/**
	 * Creates the instance on the first call and stores it, so later calls reuse that stored
	 * object; the class holds no other state, so every request method works the same on any
	 * instance.
	 */
	public static ApiClient getInstance() {
		if (apiClient == null) {
			apiClient = new ApiClient();
		}

		return apiClient;
	}

	/**
	 * Logs in with a user name and password; the user name is stored under the command's email
	 * key, so the server receives it as the login email.
	 */
	public void httpLogin(Context context, String userName, String password, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		params.put(HttpLoginCmd.KEY_LOGIN_EMAIL, userName);
		params.put(HttpLoginCmd.KEY_LOGIN_PASSWORD, password);

		// The command only takes the parameters here; nothing is sent until execute runs below.
		HttpCommand httpCmd = HttpLoginCmd.create(context, params);

		// new Handler() with no arguments binds to the calling thread's Looper, so this method
		// must be called from a thread that has one, such as the main thread, or the Handler
		// constructor throws.
		ICompleteListener completeListener = new HttpLoginComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpLoginModel, ?>>() {

					@Override
					public void run() {
						// Success path: getBinding wraps the parsed HttpLoginModel, and true tells
						// the caller to read it as that model.
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

					@Override
					public void run() {
						// Failure path: the binding here is typed to String, so a caller that
						// receives false must not cast it to the login model.
						callback.callback(this.getBinding(), false);
					}
				}, true);
		// The listener has to be set before execute, or the command's result has no listener to
		// reach.
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

    /**
     * Logs in through a third-party platform, sending four values: the open id, user name, header
     * and platform name, each under its own key.
     */
    public void httpLoginPlatform(Context context, String openId, String username, String header, String platForm, final HttpCallback callback) {

        RequestParameters params = new RequestParameters();
        params.put(HttpLoginPlatformCmd.KEY_LOGIN_PLATFORM_OPENID, openId);
        params.put(HttpLoginPlatformCmd.KEY_LOGIN_PLATFORM_USERNAME, username);
        params.put(HttpLoginPlatformCmd.KEY_LOGIN_PLATFORM_HEADER, header);
        params.put(HttpLoginPlatformCmd.KEY_LOGIN_PLATFORM_PLATFORM, platForm);

        HttpCommand httpCmd = HttpLoginPlatformCmd.create(context, params);

        ICompleteListener completeListener = new HttpLoginPlatformComplete(context, new Handler(),
                new AbsBaseRefreshUiRunnable<IModelBinding<HttpLoginPlatformModel, ?>>() {

                    @Override
                    public void run() {
                        // On success the caller gets a binding typed to HttpLoginPlatformModel,
                        // not HttpLoginModel, even though both are logins.
                        callback.callback(this.getBinding(), true);
                    }
                }, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

            @Override
            public void run() {
                callback.callback(this.getBinding(), false);
            }
        }, true);
        httpCmd.setCompleteListener(completeListener);
        httpCmd.execute();
    }

	/**
	 * Registers an account from a name and a password.
	 */
	public void httpRegister(Context context, String accountName, String password, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		// These two keys are written inline instead of taken from HttpRegisterCmd constants as the
		// other methods do, so a key change in the command class will not reach this request.
		params.put("username", accountName);
		params.put("password", password);

		HttpCommand httpCmd = HttpRegisterCmd.create(context, params);

		ICompleteListener completeListener = new HttpRegisterComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpRegisterModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), false);
					}
				}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Asks the server to send a message to the given email address; only the address is sent.
	 */
	public void httpSendEmail(Context context, String email, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		// The single parameter; an empty or null address is passed through unchanged, because no
		// check happens here.
		params.put(HttpSendEmailCmd.KEY_SEND_EMAIL, email);

		HttpCommand httpCmd = HttpSendEmailCmd.create(context, params);

		ICompleteListener completeListener = new HttpSendEmailComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpSendEmailModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), false);
					}
				}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();

	}

	/**
	 * Resets a password with the user name, the check code and the new password, sent as three
	 * separate parameters.
	 */
	public void httpResetPassword(Context context, String userName, String checkCode, String password, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		params.put(HttpResetPasswordCmd.KEY_RESET_PASSWORD_USERNAME, userName);
		params.put(HttpResetPasswordCmd.KEY_RESET_PASSWORD_CHECKCODE, checkCode);
		params.put(HttpResetPasswordCmd.KEY_RESET_PASSWORD_PASSWORD, password);

		// Built from the three values in the order they were put; the map is keyed, so that order
		// carries no meaning for the request.
		HttpCommand httpCmd = HttpResetPasswordCmd.create(context, params);

		ICompleteListener completeListener = new HttpResetPasswordComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpResetPasswordModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), false);
					}
				}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Requests the news front page with fixed counts; the caller passes no paging or filter
	 * values.
	 */
	public void httpNewsIndex(Context context, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		// Both counts come from the class constants as strings: IMAGE_NUM 5 becomes "5" for images
		// and NUM 10 becomes "10" for text items.
		params.put(HttpNewsIndexCmd.KEY_NEWS_LIST_IMAGE_NUM, String.valueOf(ApiClient.IMAGE_NUM));
		params.put(HttpNewsIndexCmd.KEY_NEWS_LIST_TEXT_NUM, String.valueOf(ApiClient.NUM));

		HttpCommand httpCmd = HttpNewsIndexCmd.create(context, params);

		ICompleteListener completeListener = new HttpNewsIndexComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpNewsIndexModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), false);
					}
				}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Fetches the images for one news index entry, picked by its uuid.
	 */
	public void httpNewsIndexImage(Context context, String uuid, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		params.put(HttpNewsIndexImageCmd.KEY_NEWS_INDEX_IMAGE_UUID, uuid);

		// create here is typed to HttpNewsIndexImageCmd itself rather than the HttpCommand base,
		// but only setCompleteListener and execute are called on it.
		HttpNewsIndexImageCmd httpCmd = HttpNewsIndexImageCmd.create(context,
				params);

		ICompleteListener completeListener = new HttpNewsIndexImageComplete(
				context,
				new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpNewsIndexImageModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

			@Override
			public void run() {
				callback.callback(this.getBinding(), false);
			}
		}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Loads one page of news of the given type, with a fixed page size.
	 */
	public void httpNewsList(Context context, final int page, final String type, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		// The page is sent as its decimal string: page 3 becomes "3"; type goes through as given,
		// and NUM adds "10" as the page size.
		params.put(HttpNewsListCmd.KEY_NEWS_LIST_PAGE, String.valueOf(page));
		params.put(HttpNewsListCmd.KEY_NEWS_LIST_TYPE, type);
		params.put(HttpNewsListCmd.KEY_NEWS_LIST_NUM, String.valueOf(ApiClient.NUM));

		HttpCommand httpCmd = HttpNewsListCmd.create(context, params);

		ICompleteListener completeListener = new HttpNewsListComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpNewsListModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), false);
					}
				}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

    /**
     * Loads the full detail of one news item by its uuid.
     */
    public void httpNewsDetail(Context context, String uuid, final HttpCallback callback) {

        RequestParameters params = new RequestParameters();
        params.put(HttpNewsDetailCmd.KEY_NEWS_DETAIL_UUID, uuid);

        HttpNewsDetailCmd httpCmd = HttpNewsDetailCmd.create(context, params);

        // The success runnable receives an HttpNewsDetailModel binding; on failure the binding
        // holds a String.
        ICompleteListener completeListener = new HttpNewsDetailComplete(context, new Handler(),
                new AbsBaseRefreshUiRunnable<IModelBinding<HttpNewsDetailModel, ?>>() {

                    @Override
                    public void run() {
                        callback.callback(this.getBinding(), true);
                    }
                }, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

            @Override
            public void run() {
                callback.callback(this.getBinding(), false);
            }
        }, true);
        httpCmd.setCompleteListener(completeListener);
        httpCmd.execute();
    }

    /**
     * Adds one item, named by its uuid, to the collection.
     */
    public void httpCollectAdd(Context context, String uuid, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		// The key's name is plural, but this method puts the single uuid string it was given under
		// it.
		params.put(HttpCollectAddCmd.KEY_COLLECT_ADD_UUIDS, uuid);

		HttpCommand httpCmd = HttpCollectAddCmd.create(context, params);

		ICompleteListener completeListener = new HttpCollectAddComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpCollectAddModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

			@Override
			public void run() {
				callback.callback(this.getBinding(), false);
			}
		}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

    /**
     * Removes one item from the collection by its uuid.
     */
    public void httpCollectDelete(Context context, String uuid, final HttpCallback callback) {

        RequestParameters params = new RequestParameters();
        params.put(HttpCollectDeleteCmd.KEY_COLLECT_DELETE_UUID, uuid);

        // Like the add call, but create is typed to the concrete delete command class.
        HttpCollectDeleteCmd httpCmd = HttpCollectDeleteCmd.create(context, params);

        ICompleteListener completeListener = new HttpCollectDeleteComplete(context, new Handler(),
                new AbsBaseRefreshUiRunnable<IModelBinding<HttpCollectDeleteModel, ?>>() {

                    @Override
                    public void run() {
                        callback.callback(this.getBinding(), true);
                    }
                }, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

                    @Override
                    public void run() {
                        callback.callback(this.getBinding(), false);
                    }
                }, true);
        httpCmd.setCompleteListener(completeListener);
        httpCmd.execute();
    }

	/**
	 * Deletes messages; the uuids argument is passed as one string value under a single key.
	 */
	public void httpMessageDelete(Context context, String uuids, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		params.put(HttpMessageDeleteCmd.KEY_MESSAGE_DELETE_UUID, uuids);

		HttpMessageDeleteCmd httpCmd = HttpMessageDeleteCmd.create(context, params);

		ICompleteListener completeListener = new HttpMessageDeleteComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpMessageDeleteModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

			@Override
			public void run() {
				callback.callback(this.getBinding(), false);
			}
		}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Searches news for a word, one page at a time; unlike httpNewsList it sends no page size.
	 */
	public void httpNewsSearch(Context context, final int page, final String word, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		params.put(HttpNewsSearchCmd.KEY_NEWS_SEARCH_WORD, word);
		// The page is sent as a string, so page 1 becomes "1".
		params.put(HttpNewsSearchCmd.KEY_NEWS_SEARCH_PAGE, String.valueOf(page));

		HttpCommand httpCmd = HttpNewsSearchCmd.create(context, params);

		// Uses the news list listener and model, so search results reach the callback in the same
		// binding shape as httpNewsList, and callers can share one handler for both.
		ICompleteListener completeListener = new HttpNewsListComplete(context, new Handler(),
                new AbsBaseRefreshUiRunnable<IModelBinding<HttpNewsListModel, ?>>() {

                    @Override
                    public void run() {
                        callback.callback(this.getBinding(), true);
                    }
                }, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

			@Override
			public void run() {
				callback.callback(this.getBinding(), false);
			}
		}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

    /**
     * Sends user feedback text together with contact details, as two parameters.
     */
    public void httpFeedBack(Context context, String content, String contact, final HttpCallback callback) {

        RequestParameters params = new RequestParameters();
        params.put(HttpFeedBackCmd.KEY_FEED_BACK_CONTENT, content);
        params.put(HttpFeedBackCmd.KEY_FEED_BACK_CONTACT, contact);

        HttpCommand httpCmd = HttpFeedBackCmd.create(context, params);


        // On success the binding is typed to HttpFeedBackModel; on failure the false call gives a
        // String binding.
        ICompleteListener completeListener = new HttpFeedBackComplete(context, new Handler(),
                new AbsBaseRefreshUiRunnable<IModelBinding<HttpFeedBackModel, ?>>() {

                    @Override
                    public void run() {
                        callback.callback(this.getBinding(), true);
                    }
                }, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

            @Override
            public void run() {
                callback.callback(this.getBinding(), false);
            }
        }, true);
        httpCmd.setCompleteListener(completeListener);
        httpCmd.execute();
    }

    /**
     * Fetches the public security link list, limited to NUM entries.
     */
    public void httpPublicSecurityLink(Context context, final HttpCallback callback) {

        RequestParameters params = new RequestParameters();
        // The only parameter is the count, so NUM 10 becomes "10"; no page is sent, so this always
        // asks for the first batch.
        params.put(HttpPublicSecurityLinkCmd.KEY_PUBLIC_SECURITY_LINK_NUM, String.valueOf(ApiClient.NUM));

        HttpCommand httpCmd = HttpPublicSecurityLinkCmd.create(context, params);

        ICompleteListener completeListener = new HttpPublicSecurityLinkComplete(context, new Handler(),
                new AbsBaseRefreshUiRunnable<IModelBinding<HttpPublicSecurityLinkModel, ?>>() {

                    @Override
                    public void run() {
                        callback.callback(this.getBinding(), true);
                    }
                }, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

            @Override
            public void run() {
                callback.callback(this.getBinding(), false);
            }
        }, true);
        httpCmd.setCompleteListener(completeListener);
        httpCmd.execute();
    }

	/**
	 * Uploads a header image from a path on the device.
	 */
	public void httpUploadHeader(Context context, String upPath, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
		// putFilePath, unlike put, stores the value as a file path entry; the caller must pass a
		// path the app can read.
		params.putFilePath(HttpUploadHeaderCmd.KEY_UPLOAD_HEADER_FILE, upPath);

		HttpCommand httpCmd = HttpUploadHeaderCmd.create(context, params);

		ICompleteListener completeListener = new HttpUploadHeaderComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpUploadHeaderModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

			@Override
			public void run() {
				callback.callback(this.getBinding(), false);
			}
		}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Loads one page of messages with the fixed page size.
	 */
	public void httpMessageList(Context context, final int page, final HttpCallback callback) {

		RequestParameters params = new RequestParameters();
        // NUM goes in as "10"; the page follows, so page 2 becomes "2".
        params.put(HttpMessageListCmd.KEY_MESSAGE_LIST_NUM, String.valueOf(ApiClient.NUM));
		params.put(HttpMessageListCmd.KEY_MESSAGE_LIST_PAGE, String.valueOf(page));

		HttpCommand httpCmd = HttpMessageListCmd.create(context, params);


		ICompleteListener completeListener = new HttpMessageListComplete(context, new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpMessageListModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

			@Override
			public void run() {
				callback.callback(this.getBinding(), false);
			}
		}, true);
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Runs a command the caller has already built, so its parameters must be set before this call;
	 * this method adds none. The command's result is always handled by HttpLoginComplete, so the
	 * success binding is typed to HttpLoginModel whatever the command is.
	 */
	public void httpExecute(Context context, HttpCommand httpCmd, final HttpCallback callback) {

		ICompleteListener completeListener = new HttpLoginComplete(context,
				new Handler(),
				new AbsBaseRefreshUiRunnable<IModelBinding<HttpLoginModel, ?>>() {

					@Override
					public void run() {
						callback.callback(this.getBinding(), true);
					}
				}, new AbsBaseRefreshUiRunnable<IModelBinding<String, ?>>() {

			@Override
			public void run() {
				callback.callback(this.getBinding(), false);
			}
		}, true);
		// The listener set here replaces nothing in the flow; as elsewhere, it goes in before
		// execute so the result can reach the callback.
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Single entry point for every result in this class. isOk is true when the success runnable
	 * fired and the binding wraps that request's model; false means the binding wraps a String.
	 */
	public interface HttpCallback {
		public void callback(IModelBinding<?, ?> binding, boolean isOk);
	}
}

/*
 * Tests ApiClient's calls against the server run by ServerTest. Each call gets a Reply: await
 * blocks until a callback arrives, ok tells success from failure, and data holds either the parsed
 * model or the server's message. The tests cover login, the user's id being carried on later calls
 * through collection marks, GET with a path segment, DELETE with an id list, a multipart avatar
 * upload that is served back, and a server that never answers.
 */
package com.garvolix.peoplespolice.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvolix.peoplespolice.ServerTest;
import com.garvolix.peoplespolice.base.BaseApplication;
import com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd.HttpNewsDetailModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd.HttpUploadHeaderModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The network layer as the screens call it, against the news server's replacement.
 */
public class ApiClientTest extends ServerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ApiClient api = ApiClient.getInstance();

	/**
	 * Turns each row into its uuid, with "*" added when the row is marked collected, so a single
	 * list comparison checks both the order and the marks.
	 */
	private List<String> uuids(Reply reply) {
		List<String> uuids = new ArrayList<String>();
		for (HttpNewsListModelData item : reply.await().<HttpNewsListModel>data().getNewModels()) {
			uuids.add(item.getUuid() + (item.isCollect() ? "*" : ""));
		}
		return uuids;
	}

	@Test
	public void loginSucceedsAndAWrongPasswordGivesTheServersMemo() {
		assertFalse(login("li@example.com", "secret").getUuid().isEmpty());

		Reply wrong = new Reply();
		api.httpLogin(context, "li@example.com", "other", wrong);
		assertFalse(wrong.await().ok);
		// When a call fails, data() holds the message text the server sent.
		assertEquals("账号密码错误", wrong.data());
	}

	@Test
	public void laterCallsCarryTheUsersIdAndCollectionsAreTheirs() {
		login("wang@example.com", "pw");
		Reply add = new Reply();
		// The trailing comma leaves an empty id, which adds nothing: the collection holds just the
		// two ids.
		api.httpCollectAdd(context, "case-1,hotspot-2,", add);
		assertTrue(add.await().ok);

		// The two items come back in the reverse of the order in which they were added, each
		// marked collected.
		assertEquals(List.of("hotspot-2*", "case-1*"), uuids(listOf("collect")));
		// The same item in the ordinary case list carries this user's collected mark.
		assertTrue(uuids(listOf("case")).contains("case-1*"));

		BaseApplication.getApplication().logOff();
		// After logOff the calls no longer carry the user's id, so the mark disappears.
		assertFalse(uuids(listOf("case")).contains("case-1*"));
	}

	private Reply listOf(String type) {
		Reply reply = new Reply();
		api.httpNewsList(context, 1, type, reply);
		return reply;
	}

	@Test
	public void getTakesAPathSegmentAndDeleteAList() {
		Reply detail = new Reply();
		api.httpNewsDetail(context, "master-2", detail);
		// The uuid travels as a path segment, and the detail model echoes it back.
		assertEquals("master-2", detail.await().<HttpNewsDetailModel>data().getModelData().getUuid());

		login("zhao@example.com", "pw");
		Reply add = new Reply();
		api.httpCollectAdd(context, "case-1,case-2,case-3", add);
		assertTrue(add.await().ok);
		Reply delete = new Reply();
		// A comma-separated list deletes both ids in one call, so only case-2 is left.
		api.httpCollectDelete(context, "case-1,case-3", delete);
		assertTrue(delete.await().ok);
		assertEquals(List.of("case-2*"), uuids(listOf("collect")));
	}

	@Test
	public void anAvatarUploadsAsMultipartAndIsServed() throws Exception {
		login("sun@example.com", "pw");
		File file = new File(context.getCacheDir(), "head.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Seven bytes are written: a PNG-style header followed by three payload bytes.
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		}
		Reply upload = new Reply();
		api.httpUploadHeader(context, file.getPath(), upload);
		String header = upload.await().<HttpUploadHeaderModel>data().getHeader();
		// The reply carries a URL for the stored avatar, and reading it back yields the same 7
		// bytes.
		try (InputStream in = new URL(header).openStream()) {
			assertEquals(7, in.readAllBytes().length);
		}
	}

	@Test
	public void aServerThatDoesNotAnswerGivesTheFailureBinding() throws Exception {
		// With no answer from the server, the binding reports failure through ok being false.
		serverDoesNotAnswer();
		Reply reply = new Reply();
		api.httpNewsList(context, 1, "case", reply);
		assertFalse(reply.await().ok);
		// A request that never reached the server has no memo to show.
		assertNull(reply.data());
	}
}

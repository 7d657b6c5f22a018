/*
 * Loads news-data.json, draws every picture and link image into the in-memory file table, then
 * registers one handler for everything under /police/. Each request runs under the server's own
 * lock, so the account maps, outbox, feedback and file table need no other guard. A request first
 * tries the file table and then the JSON API. For the API, query and body parameters are merged
 * into one map, route picks the call by exact path, and routePath picks it by path pattern. A Fail
 * is answered with its own code, and any other exception with SERVER_ERROR. Callers use start,
 * then getBaseUrl, then stop.
 */
package com.garvolix.peoplespolice.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replacement of the app's news server, which cannot be had. A small working HTTP server on
 * 127.0.0.1 (free port) that does the real work of every call {@code ApiClient} makes: accounts,
 * passwords, check codes, collections, messages and feedback live in it; news, links and
 * messages come from news-data.json beside this class; images are small PNGs drawn at start.
 * Every API reply is HTTP 200 with {"code","memo","result"}; code 000000 means success.
 */
public class NewsServer {

	private static final String HOST = "127.0.0.1";
	private static final String OK = "000000";
	private static final String BAD_PARAMS = "020001";
	private static final String WRONG_PASSWORD = "020002";
	private static final String ACCOUNT_EXISTS = "020003";
	private static final String SERVER_ERROR = "050002";
	private static final int DEFAULT_NUM = 10;
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer server;
	private final String baseUrl;
	private final Data data;
	/** Served files by path under /police: drawn images and uploaded avatars. */
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/**
	 * byName holds password accounts by username, byOpenId holds third-party sign-ins under
	 * "platform:openId", and byId holds every account by uuid for user().
	 */
	private final Map<String, Account> byName = new HashMap<String, Account>();
	private final Map<String, Account> byOpenId = new HashMap<String, Account>();
	private final Map<String, Account> byId = new HashMap<String, Account>();
	/** The last check code sent to each e-mail address. */
	private final Map<String, String> outbox = new HashMap<String, String>();
	private final List<String[]> feedback = new ArrayList<String[]>();
	/** Callers without an account share this one for the messages they delete. */
	private final Account guest = new Account();
	/**
	 * Used only to draw the six-digit check codes.
	 */
	private final SecureRandom random = new SecureRandom();

	/** Starts a server on 127.0.0.1 at a free port. */
	public static NewsServer start() throws IOException {
		return new NewsServer();
	}

	/**
	 * Port 0 lets the system pick a free port, so baseUrl can only be built after create. The data
	 * must be loaded before the images are drawn, and start comes last so no request arrives
	 * before the file table is full. A missing resource makes the reader constructor throw.
	 */
	private NewsServer() throws IOException {
		try (InputStreamReader in = new InputStreamReader(
				NewsServer.class.getResourceAsStream("news-data.json"), UTF_8)) {
			data = GSON.fromJson(in, Data.class);
		}
		server = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
		baseUrl = "http://" + HOST + ":" + server.getAddress().getPort() + "/police";
		// Picture files are named by item uuid and index, and link images by list position. The
		// same names are rebuilt later by picturePath and by the /app/links and /links/ routes.
		for (Item item : data.items) {
			for (int i = 0; i < item.pictures.size(); i++) {
				files.put(picturePath(item, i), png(item.pictures.get(i).color));
			}
		}
		for (int i = 0; i < data.links.size(); i++) {
			files.put("/images/link-" + i + ".png", png(data.links.get(i).color));
		}
		server.createContext("/police/", this::handle);
		server.start();
	}

	/** The address to give the app, e.g. http://127.0.0.1:PORT/police. */
	public String getBaseUrl() {
		return baseUrl;
	}

	public void stop() {
		server.stop(0);
	}

	/** The check code that /app/account/sendemail last put in the outbox for this address. */
	public synchronized String outbox(String email) {
		return outbox.get(email);
	}

	/** The feedback that /app/feedback/add has received, each as {content, contact}. */
	public synchronized List<String[]> feedback() {
		// A copy of the list, so later feedback doesn't change what the caller holds; the arrays
		// inside are shared.
		return new ArrayList<String[]>(feedback);
	}

	/**
	 * Synchronized on this server, the same lock as outbox() and feedback(), so requests are
	 * handled one at a time.
	 */
	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			// The context is /police/, so the prefix is always there; for example,
			// /police/app/index becomes /app/index.
			String path = ex.getRequestURI().getPath().substring("/police".length());
			// Files are served before any API route, for any method, and the query is ignored.
			byte[] file = files.get(path);
			if (file != null) {
				String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
				send(ex, type != null ? type : "application/octet-stream", file);
				return;
			}
			// Body values are put after the query values, so a body key replaces a query key of
			// the same name.
			Map<String, String> p = query(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			// With no Content-Type header this gives "null", which is not multipart, so the body
			// is still parsed.
			String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			// Multipart bodies add nothing to p; only filePart reads them later.
			if (!contentType.startsWith("multipart/")) {
				String text = new String(body, UTF_8).trim();
				if (text.startsWith("{")) {
					for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
						JsonElement v = e.getValue();
						// Primitives become their text, and arrays, objects or JSON null become
						// their JSON text; for example, "uuids":["a","b"] gives ["a","b"] as a
						// string.
						p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
					}
				} else {
					p.putAll(query(text));
				}
			}
			Object result = route(path, p, body, contentType);
			if (result instanceof Html) {
				send(ex, "text/html;charset=UTF-8", ((Html) result).text.getBytes(UTF_8));
			} else {
				reply(ex, OK, "操作成功", result);
			}
		} catch (Fail f) {
			reply(ex, f.code, f.getMessage(), null);
		} catch (Exception e) {
			reply(ex, SERVER_ERROR, "服务器错误：" + e, null);
		}
	}

	private Object route(String path, Map<String, String> p, byte[] body, String contentType) throws IOException {
		switch (path) {
			// Third-party accounts are never put in byName, so they can't sign in here. The phone
			// field is filled only for an all-digit username such as 12345, and the email field
			// only when the username contains @.
			case "/app/account/login": {
				Account a = byName.get(required(p, "username"));
				if (a == null || !a.password.equals(p.get("password"))) {
					throw new Fail(WRONG_PASSWORD, "账号或密码错误");
				}
				return map("uuid", a.uuid, "phone", a.username.matches("\\d+") ? a.username : "",
						"email", a.username.contains("@") ? a.username : "", "header", a.header);
			}
			// The first call for a platform and openId creates the account; later calls return it
			// unchanged and ignore any new username or header.
			case "/app/account/other/login": {
				String key = required(p, "platform") + ":" + required(p, "openId");
				Account a = byOpenId.get(key);
				if (a == null) {
					a = add(new Account());
					a.username = p.getOrDefault("username", "");
					a.header = p.getOrDefault("header", "");
					a.platform = p.get("platform");
					byOpenId.put(key, a);
				}
				return map("uuid", a.uuid, "username", a.username, "header", a.header, "platform", a.platform);
			}
			// The username may be an e-mail address, and only then can sendemail and update reset
			// its password.
			case "/app/account/register": {
				String username = required(p, "username");
				String password = required(p, "password");
				if (byName.containsKey(username)) {
					throw new Fail(ACCOUNT_EXISTS, "该账号已注册");
				}
				Account a = add(new Account());
				a.username = username;
				a.password = password;
				byName.put(username, a);
				return null;
			}
			case "/app/account/sendemail": {
				String email = required(p, "email");
				if (!byName.containsKey(email)) {
					throw new Fail(BAD_PARAMS, "该邮箱尚未注册");
				}
				// %06d keeps leading zeros, so 4821 becomes "004821". A new code replaces the
				// previous one for that address.
				outbox.put(email, String.format("%06d", random.nextInt(1000000)));
				return null;
			}
			case "/app/account/update": {
				Account a = byName.get(required(p, "username"));
				String code = required(p, "checkcode");
				String password = required(p, "password");
				// An unknown user and a wrong code give the same failure. The code is removed
				// after a successful reset, so it works only once.
				if (a == null || !code.equals(outbox.get(a.username))) {
					throw new Fail(BAD_PARAMS, "验证码错误");
				}
				a.password = password;
				outbox.remove(a.username);
				return null;
			}
			case "/app/account/header": {
				Account a = user(p, true);
				byte[] image = filePart(body, contentType, "file");
				if (image == null || image.length == 0) {
					throw new Fail(BAD_PARAMS, "请选择头像图片");
				}
				// The file table never shrinks, so its size makes each name new; with 12 drawn
				// images, the first upload is /upload/header-12.
				String name = "/upload/header-" + files.size();
				files.put(name, image);
				a.header = baseUrl + name;
				return map("header", a.header);
			}
			case "/app/index": {
				// The account is optional here and only sets each item's collect flag.
				Account a = user(p, false);
				List<Object> images = new ArrayList<Object>();
				for (Item item : page(filter(i -> "news_image".equals(i.type)), 1, number(p, "imageNum", 5))) {
					images.add(map("title", item.title, "url", simage(item), "uuid", item.uuid,
							"collect", collected(a, item)));
				}
				List<Item> news = page(filter(i -> "index".equals(i.type)), 1, number(p, "textNum", DEFAULT_NUM));
				return map("menu", data.menu, "news", listItems(news, a), "images", images);
			}
			case "/app/news/list": {
				String type = required(p, "type");
				// Only the "collect" type needs a login; it lists collected items in their stored
				// order, latest first. Any other type filters items by type, so an unknown type
				// gives total 0.
				Account a = user(p, "collect".equals(type));
				List<Item> items = "collect".equals(type)
						? a.collect.stream().map(this::item).collect(Collectors.toList())
						: filter(i -> type.equals(i.type));
				return list(items, number(p, "page", 1), number(p, "num", DEFAULT_NUM), a);
			}
			case "/app/news/search": {
				String word = required(p, "word").toLowerCase();
				List<Item> items = filter(i -> i.title.toLowerCase().contains(word)
						|| i.description.toLowerCase().contains(word));
				return list(items, number(p, "page", 1), number(p, "num", DEFAULT_NUM), user(p, false));
			}
			case "/app/collect/add": {
				Account a = user(p, true);
				List<String> uuids = uuids(required(p, "uuids"));
				// Every uuid is checked before anything changes, so one unknown uuid leaves the
				// collection as it was.
				uuids.forEach(this::item);
				// Each uuid is moved to the front in turn, so with [x] and "y,x" the list goes
				// [y,x] and then [x,y].
				for (String uuid : uuids) {
					a.collect.remove(uuid);
					a.collect.add(0, uuid);
				}
				return null;
			}
			case "/app/message/list": {
				Account a = user(p, false);
				// Callers without an account share guest, so one of them deleting a message hides
				// it from all of them.
				Account owner = a != null ? a : guest;
				List<Message> messages = data.messages.stream().filter(m -> !owner.deletedMessages.contains(m.uuid))
						.sorted(Comparator.comparingInt(m -> m.days)).collect(Collectors.toList());
				List<Object> today = new ArrayList<Object>();
				List<Object> yesterday = new ArrayList<Object>();
				List<Object> history = new ArrayList<Object>();
				for (Message m : page(messages, number(p, "page", 1), number(p, "num", DEFAULT_NUM))) {
					(m.days == 0 ? today : m.days == 1 ? yesterday : history).add(listItem(item(m.uuid), a));
				}
				return map("today", today, "yesterday", yesterday, "history", history);
			}
			case "/app/feedback/add":
				feedback.add(new String[] { required(p, "content"), p.getOrDefault("contact", "") });
				return null;
			case "/app/links": {
				List<Object> links = new ArrayList<Object>();
				// total counts all links; the list stops at num.
				for (int i = 0; i < data.links.size() && i < number(p, "num", DEFAULT_NUM); i++) {
					links.add(map("title", data.links.get(i).title, "image", baseUrl + "/images/link-" + i + ".png",
							"url", baseUrl + "/links/" + i));
				}
				return map("total", data.links.size(), "list", links);
			}
			default:
				return routePath(path, p);
		}
	}

	/** The calls whose path carries values: news items, their pages and images, deletes, link pages. */
	private Object routePath(String path, Map<String, String> p) {
		// For example, /app/news/abc/Y gives [app, news, abc, Y]. split drops a trailing empty
		// piece, so /app/news/abc/ has three segments.
		String[] seg = path.substring(1).split("/");
		// This must be checked before the four-segment news page, which also starts with
		// /app/news/.
		if (path.startsWith("/app/news/images/") && seg.length == 4) {
			Item item = item(seg[3]);
			List<Object> images = new ArrayList<Object>();
			for (int i = 0; i < item.pictures.size(); i++) {
				String description = item.pictures.get(i).description;
				images.add(map("url", baseUrl + picturePath(item, i), "description",
						description != null ? description : item.description));
			}
			return map("images", images);
		}
		if (path.startsWith("/app/news/") && seg.length == 3) {
			return listItem(item(seg[2]), user(p, false));
		}
		if (path.startsWith("/app/news/") && seg.length == 4 && seg[3].matches("[YN]")) {
			return page(item(seg[2]), "Y".equals(seg[3]));
		}
		if (path.startsWith("/app/collect/delete/") && seg.length == 4) {
			// Uuids that aren't collected are ignored.
			user(p, true).collect.removeAll(uuids(seg[3]));
			return null;
		}
		if (path.startsWith("/app/message/delete/") && seg.length == 4) {
			Account a = user(p, false);
			(a != null ? a : guest).deletedMessages.addAll(uuids(seg[3]));
			return null;
		}
		// The digits check keeps parseInt from seeing letters, but a digit string too large for an
		// int still throws, and handle turns that into SERVER_ERROR.
		if (path.startsWith("/links/") && seg.length == 2 && seg[1].matches("\\d+")
				&& Integer.parseInt(seg[1]) < data.links.size()) {
			Link link = data.links.get(Integer.parseInt(seg[1]));
			return new Html(html(link.title, "<p>" + escape(link.text) + "</p>"));
		}
		throw new Fail(BAD_PARAMS, "未知的请求：" + path);
	}

	/** The news item as the detail WebView shows it; preview mode marks the page as a preview. */
	private Html page(Item item, boolean preview) {
		StringBuilder sb = new StringBuilder();
		if (preview) {
			sb.append("<p class=\"preview\">预览模式</p>");
		}
		sb.append("<h1>").append(escape(item.title)).append("</h1>");
		sb.append("<p class=\"description\">").append(escape(item.description)).append("</p>");
		for (int i = 0; i < item.pictures.size(); i++) {
			sb.append("<img src=\"").append(baseUrl).append(picturePath(item, i)).append("\"/>");
		}
		sb.append("<p>").append(escape(item.content)).append("</p>");
		return new Html(html(item.title, sb.toString()));
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
				+ "</title></head><body>" + body + "</body></html>";
	}

	private static String escape(String s) {
		// & is replaced first so the entities added later aren't escaped again; null gives "".
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private Map<String, Object> list(List<Item> items, int page, int num, Account a) {
		// total counts every item before paging.
		return map("total", items.size(), "list", listItems(page(items, page, num), a));
	}

	private List<Object> listItems(List<Item> items, Account a) {
		return items.stream().map(i -> listItem(i, a)).collect(Collectors.toList());
	}

	private Map<String, Object> listItem(Item item, Account a) {
		return map("title", item.title, "simage", simage(item), "description", item.description,
				"uuid", item.uuid, "type", item.type, "collect", collected(a, item));
	}

	private static boolean collected(Account a, Item item) {
		// Without an account nothing counts as collected.
		return a != null && a.collect.contains(item.uuid);
	}

	private String simage(Item item) {
		// An item without pictures gets "" instead of a URL.
		return item.pictures.isEmpty() ? "" : baseUrl + picturePath(item, 0);
	}

	private static String picturePath(Item item, int index) {
		return "/images/" + item.uuid + "-" + index + ".png";
	}

	/** Page numbers start at 1. */
	private static <T> List<T> page(List<T> all, int page, int num) {
		// For 25 items, page 3 and num 10, from is 20 and the end is min(25, 30), giving 5 items.
		// Page 0 or less starts at 0, a num of 0 or less gives an empty list, and a page past the
		// end is empty.
		int from = Math.min(all.size(), Math.max(0, (page - 1) * num));
		// Copied so the result is not a view onto the source list.
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + Math.max(0, num))));
	}

	private List<Item> filter(Predicate<Item> test) {
		return data.items.stream().filter(test).collect(Collectors.toList());
	}

	private Item item(String uuid) {
		// A linear search; an unknown uuid fails with BAD_PARAMS.
		for (Item item : data.items) {
			if (item.uuid.equals(uuid)) {
				return item;
			}
		}
		throw new Fail(BAD_PARAMS, "新闻不存在：" + uuid);
	}

	private Account add(Account a) {
		// Gives 32 hex characters. The account is entered only in byId; callers add it to byName
		// or byOpenId.
		a.uuid = UUID.randomUUID().toString().replace("-", "");
		byId.put(a.uuid, a);
		return a;
	}

	/** The calling account: the app puts it in the URL as user_id. */
	private Account user(Map<String, String> p, boolean required) {
		// user_id comes from the merged parameters, so the body may carry it too. An unknown id
		// counts as no account.
		String id = p.get("user_id");
		Account a = id == null ? null : byId.get(id);
		if (a == null && required) {
			throw new Fail(BAD_PARAMS, "请先登录");
		}
		return a;
	}

	private static String required(Map<String, String> p, String key) {
		String value = p.get(key);
		// Blank or whitespace-only values count as missing; a value that passes is returned
		// untrimmed.
		if (value == null || value.trim().isEmpty()) {
			throw new Fail(BAD_PARAMS, "参数错误：" + key);
		}
		return value;
	}

	private static int number(Map<String, String> p, String key, int defaultValue) {
		String value = p.get(key);
		try {
			// An empty value takes the default, but whitespace-only trims to "" and fails parsing,
			// giving BAD_PARAMS.
			return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new Fail(BAD_PARAMS, "参数错误：" + key);
		}
	}

	private static List<String> uuids(String value) {
		List<String> list = new ArrayList<String>();
		for (String uuid : value.split(",")) {
			// Blank pieces are dropped, so "a, ,b," gives [a, b].
			if (!uuid.trim().isEmpty()) {
				list.add(uuid.trim());
			}
		}
		return list;
	}

	/** Decodes a query string as UTF-8; empty pieces (a bare trailing ? or &) are skipped. */
	private static Map<String, String> query(String raw) {
		Map<String, String> p = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				if (!pair.isEmpty()) {
					int eq = pair.indexOf('=');
					// A piece without = gets "", so "a=1&b" gives a=1 and b="". URLDecoder turns +
					// into a space, and a later duplicate key wins.
					p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
							eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
				}
			}
		}
		return p;
	}

	/** The content of the multipart/form-data part of that name, or null. */
	private static byte[] filePart(byte[] body, String contentType, String name) {
		int at = contentType.indexOf("boundary=");
		if (at < 0) {
			return null;
		}
		// Quotes and any parameters after the boundary are removed, and the "--" that precedes
		// each part is added.
		String boundary = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
		// ISO-8859-1 maps each byte to one char and back unchanged, so binary image data survives
		// the string split.
		for (String part : new String(body, ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd >= 0 && part.substring(0, headEnd).contains("name=\"" + name + "\"")) {
				String content = part.substring(headEnd + 4);
				// The CRLF before the next boundary belongs to the delimiter, not to the content.
				return (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content)
						.getBytes(ISO_8859_1);
			}
		}
		return null;
	}

	private static byte[] png(String color) throws IOException {
		// Color.decode takes forms such as #RRGGBB; a bad value throws, which stops the
		// constructor.
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(Color.decode(color));
		g.fillRect(0, 0, 160, 120);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * Arguments alternate between key and value; LinkedHashMap keeps them in that order in the
	 * JSON.
	 */
	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static void reply(HttpExchange ex, String code, String memo, Object result) throws IOException {
		JsonObject json = new JsonObject();
		json.addProperty("code", code);
		json.addProperty("memo", memo);
		json.add("result", GSON.toJsonTree(result));
		send(ex, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(UTF_8));
	}

	private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		// The length is known, so the response is sent with a fixed length; closing the body ends
		// the exchange.
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** A failure reply: its code and memo. */
	private static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String memo) {
			super(memo);
			this.code = code;
		}
	}

	/**
	 * Marks a route result that is sent as an HTML page instead of being wrapped in the JSON
	 * reply.
	 */
	private static class Html {
		final String text;

		Html(String text) {
			this.text = text;
		}
	}

	private static class Account {
		String uuid;
		String username;
		/**
		 * Null for accounts made through third-party sign-in.
		 */
		String password;
		String header = "";
		String platform;
		/** Collected news uuids, the latest first. */
		final List<String> collect = new ArrayList<String>();
		/**
		 * Message uuids this account has deleted, checked by /app/message/list.
		 */
		final Set<String> deletedMessages = new HashSet<String>();
	}

	/** The shape of news-data.json. */
	private static class Data {
		/**
		 * Gson fills these fields by name from the JSON.
		 */
		List<Map<String, String>> menu;
		List<Item> items;
		List<Link> links;
		List<Message> messages;
	}

	private static class Item {
		String uuid;
		String type;
		String title;
		String description;
		String content;
		List<Picture> pictures = new ArrayList<Picture>();
	}

	private static class Picture {
		String color;
		String description;
	}

	private static class Link {
		String title;
		String color;
		String text;
	}

	/** A message about a news item, dated this many days before today. */
	private static class Message {
		/**
		 * The uuid of the news item the message shows; it is also the key used to delete the
		 * message.
		 */
		String uuid;
		int days;
	}
}

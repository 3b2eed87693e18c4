/*
 * Stand-in for the app's backend (the store server behind ServerUrl), written for this build, because
 * the real one can't be had here. It is a small working server on com.sun.net.httpserver: it loads its
 * data from one JSON file (system property stub.server.data, default stubs/server-data.json), keeps it
 * in memory while it runs (changes are not written back), answers the app's API paths
 * /mashang/rest/business/v<any>/<endpoint> with {"code","msg","data"} encrypted the way the app's
 * utils.AESUtil decrypts, and serves the small files of stubs/files under /files/<name>.
 * The endpoints themselves are in StubApi.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
	/** Items a page of every paged list. */
	static final int PAGE_SIZE = 20;
	/** Code the app treats as an expired login (IHttpResponseHandler.CODE_TOEKN_INVALID). */
	static final int CODE_TOKEN_INVALID = 999;
	/** The key the app's AESUtil decrypts with. */
	private static final byte[] KEY = "cbxStore2015Key!".getBytes(StandardCharsets.US_ASCII);
	private static final Pattern API_PATH = Pattern.compile("/mashang/rest/business/v[^/]+/(.+)");
	private static final Pattern FILE_NAME = Pattern.compile("[\\w.-]+");

	/** A failed request: answered as code 1 with this message. */
	static final class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg);
		}
	}

	/** One endpoint: the request's parameters and the logged-in account (null on paths without /token) to the answer's data. */
	interface Handler {
		Object handle(Map<String, String> params, JSONObject account);
	}

	final JSONObject data;
	/** Logged-in sessions: token to account. */
	final Map<String, JSONObject> sessions = new HashMap<>();
	private final File filesDir;
	private final Map<String, Handler> api;
	/** "http://127.0.0.1:<port>/" */
	private String baseUrl;

	private StubServer(File dataFile) throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
		api = StubApi.endpoints(this);
	}

	/**
	 * Starts one server per JVM on 127.0.0.1 (port from stub.server.port, default a free one) and sets
	 * the system property server.url to its address. The guard is that property itself, not a static
	 * field: tests run in Robolectric sandboxes, each with its own class loader and own statics.
	 */
	public static synchronized String ensureStarted() {
		String url = System.getProperty("server.url");
		return url != null ? url : start(Integer.getInteger("stub.server.port", 0));
	}

	/** Runs the server alone: port 8089 unless stub.server.port says otherwise. */
	public static void main(String[] args) {
		System.out.println("Stub server at " + start(Integer.getInteger("stub.server.port", 8089)));
	}

	private static String start(int port) {
		try {
			StubServer stub = new StubServer(new File(System.getProperty("stub.server.data", "stubs/server-data.json")));
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			http.createContext("/", stub::serve);
			http.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			http.start();
			stub.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
			System.setProperty("server.url", stub.baseUrl);
			// Its data, for tests in any Robolectric sandbox (each has its own copy of this class).
			System.getProperties().put(StubServer.class.getName(), stub.data);
			return stub.baseUrl;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Absolute url of one of the served files; a value that is already a url stays. */
	String fileUrl(String name) {
		return name == null || name.startsWith("http") ? name : baseUrl + "files/" + name;
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Matcher api = API_PATH.matcher(path);
			if (api.matches()) {
				String answer;
				try {
					Map<String, String> params = params(ex);
					synchronized (this) {
						answer = answer(api.group(1), params);
					}
				} catch (JSONException e) {
					answer = json(1, "请求内容不是有效的JSON", null);
				}
				send(ex, 200, "text/plain; charset=utf-8", encrypt(answer));
			} else if (path.startsWith("/files/") && FILE_NAME.matcher(path.substring(7)).matches()
					&& new File(filesDir, path.substring(7)).isFile()) {
				File file = new File(filesDir, path.substring(7));
				String name = file.getName();
				send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
						: "application/octet-stream", Files.readAllBytes(file.toPath()));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (GeneralSecurityException e) {
			send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private String answer(String endpoint, Map<String, String> params) {
		Handler handler = api.get(endpoint);
		if (handler == null) {
			return json(1, "接口不存在", null);
		}
		JSONObject account = null;
		if (endpoint.endsWith("/token") && (account = sessions.get(params.get("token"))) == null) {
			return json(CODE_TOKEN_INVALID, "登录信息已失效，请重新登录", null);
		}
		try {
			return json(0, "成功", handler.handle(params, account));
		} catch (Fail f) {
			return json(1, f.getMessage(), null);
		} catch (RuntimeException e) {
			return json(1, "参数错误", null);
		}
	}

	private static String json(int code, String msg, Object data) {
		JSONObject answer = new JSONObject(true);
		answer.put("code", code);
		answer.put("msg", msg);
		answer.put("data", data);
		return answer.toJSONString();
	}

	/** AES/ECB/PKCS5Padding of the UTF-8 text, as standard Base64 text. */
	private static byte[] encrypt(String text) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		return Base64.getEncoder().encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	/** The query's parameters, then those of a form body or of a JSON object body. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<>();
		addForm(ex.getRequestURI().getRawQuery(), params);
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.contains("json") && !body.isBlank()) {
			Object json = JSON.parse(body);
			if (json instanceof Map) {
				((Map<?, ?>) json).forEach((k, v) -> params.put(String.valueOf(k), v == null ? null : String.valueOf(v)));
			}
		} else {
			addForm(body, params);
		}
		return params;
	}

	private static void addForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** An array of the data, made empty when absent. */
	static JSONArray array(JSONObject owner, String key) {
		JSONArray array = owner.getJSONArray(key);
		if (array == null) {
			owner.put(key, array = new JSONArray());
		}
		return array;
	}

	/** The objects of an array of the data: the stored ones, so changes to them stay. */
	static List<JSONObject> list(JSONObject owner, String key) {
		List<JSONObject> list = new ArrayList<>();
		for (Object item : array(owner, key)) {
			list.add((JSONObject) item);
		}
		return list;
	}

	/**
	 * The requested page (pageNo) of 20 items. The app's lists start at page 1
	 * (AppConfig.DEFAULT_START_PAGE), but the tasks send whatever page they are given, so a pageNo below
	 * 1, or none, is taken as page 1.
	 */
	static <T> List<T> page(List<T> all, Map<String, String> params) {
		long pageNo;
		try {
			pageNo = Math.max(1, Long.parseLong(params.get("pageNo")));
		} catch (NumberFormatException e) {
			pageNo = 1;
		}
		int from = (int) Math.min(all.size(), (pageNo - 1) * PAGE_SIZE);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
	}

	/** A parameter that must be given and not blank. */
	static String need(Map<String, String> params, String key) {
		String value = params.get(key);
		if (value == null || value.trim().isEmpty()) {
			throw new Fail("缺少参数" + key);
		}
		return value;
	}

	static long number(Map<String, String> params, String key) {
		try {
			return Long.parseLong(need(params, key).trim());
		} catch (NumberFormatException e) {
			throw new Fail("参数" + key + "格式错误");
		}
	}
}

// Stand-in for the app's account and records server (a server that can't be had): an in-memory
// HTTP server on this machine that answers the /c/ calls in the JSON shapes the app parses.
// main() runs it alone on a port (org.json comes from the android-all jar on the class path).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CloudServer {
    /** The newest app version; /c/update compares the app's version with it. */
    public String latestVersion = "1.0";

    private final HttpServer server;
    private final Map<String, Map<String, String>> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();

    public CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/c/", this::handle);
        server.start();
    }

    /** The address the app's HttpRequester is pointed at, e.g. http://127.0.0.1:8080. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The records of one type stored for the account behind a session. */
    public synchronized List<Map<String, String>> records(String session, String type) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : records.getOrDefault(sessions.get(session), new ArrayList<>())) {
            if (type.equals(record.get("type"))) {
                found.add(record);
            }
        }
        return found;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String call = exchange.getRequestURI().getPath().substring("/c/".length());
        Map<String, String> form = parseForm(body);
        String answer;
        try {
            answer = answer(call, form, body).toString();
        } catch (JSONException | ParseException e) {
            answer = "{\"state\":\"0\",\"msg\":\"bad request\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String call, Map<String, String> form, String body)
            throws JSONException, ParseException {
        Map<String, String> account = accounts.get(sessions.get(form.get("z")));
        switch (call) {
            case "reg": {
                // 23|regNum|ip|imei|imsi|version|phone|headMd5|password|footMd5
                String[] key = body.split("\\|", -1);
                if (key.length != 10 || key[6].isEmpty() || key[8].isEmpty()) {
                    return refuse("bad registration");
                }
                if (accounts.containsKey(key[6])) {
                    return refuse("phone already registered");
                }
                Map<String, String> created = new HashMap<>();
                created.put("uid", String.valueOf(accounts.size() + 1));
                created.put("phonenumber", key[6]);
                created.put("password", key[8]);
                for (String field : new String[] {"gender", "height", "weight", "nickname", "birthday", "email"}) {
                    created.put(field, "");
                }
                accounts.put(key[6], created);
                return ok(new JSONObject().put("phone", key[6]).put("uid", created.get("uid"))
                        .put("session", openSession(key[6])));
            }
            case "login": {
                Map<String, String> found = accounts.get(form.get("phone"));
                if (found == null || !found.get("password").equals(form.get("password"))) {
                    return refuse("wrong phone number or password");
                }
                return ok(new JSONObject().put("session", openSession(form.get("phone"))));
            }
            case "findPassword": {
                if (!accounts.containsKey(form.get("phone"))) {
                    return refuse("no account for this phone number");
                }
                return new JSONObject().put("state", "1").put("msg", "the password was sent to " + form.get("phone"));
            }
            case "update": {
                if (latestVersion.equals(form.get("version"))) {
                    return new JSONObject().put("state", "1").put("msg", "up to date");
                }
                return new JSONObject().put("state", "0").put("msg", "version " + latestVersion);
            }
            default:
                break;
        }
        if (account == null) {
            return refuse("not logged in");
        }
        switch (call) {
            case "getCustomerInfo": {
                JSONObject info = new JSONObject(account);
                info.remove("password");
                return ok(info);
            }
            case "updateCustomerInfo":
                for (String field : new String[] {"gender", "height", "weight", "nickname", "birthday", "email"}) {
                    if (form.containsKey(field)) {
                        account.put(field, form.get(field));
                    }
                }
                return new JSONObject().put("state", "1");
            case "setRecord":
                form.remove("z");
                records.computeIfAbsent(account.get("phonenumber"), k -> new ArrayList<>()).add(form);
                return new JSONObject().put("state", "1");
            case "getRecords": {
                boolean sleep = form.containsKey("sleepTime");
                Date from = parseDate(form.get(sleep ? "sleepTime" : "startDate"));
                Date to = parseDate(form.get(sleep ? "wakeTime" : "endDate"));
                JSONArray list = new JSONArray();
                for (Map<String, String> record : records(form.get("z"), sleep ? "2" : "1")) {
                    Date start = parseDate(record.get(sleep ? "sleeptime" : "sports_start_time"));
                    if (!start.before(from) && start.before(to)) {
                        list.put(new JSONObject(record));
                    }
                }
                return ok(new JSONObject().put("list", list));
            }
            default:
                return refuse("unknown call " + call);
        }
    }

    private String openSession(String phone) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, phone);
        return session;
    }

    /** Dates come as "2026-12-24" or "2026-12-24 07:05:00", months and days with or without a leading zero. */
    private static Date parseDate(String text) throws ParseException {
        String pattern = text.contains(" ") ? "yyyy-M-d H:m:s" : "yyyy-M-d";
        return new SimpleDateFormat(pattern).parse(text);
    }

    private static JSONObject ok(JSONObject results) throws JSONException {
        return new JSONObject().put("state", "1").put("results", results);
    }

    private static JSONObject refuse(String msg) throws JSONException {
        return new JSONObject().put("state", "0").put("msg", msg);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.address());
    }
}

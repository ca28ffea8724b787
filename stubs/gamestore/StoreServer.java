// Stand-in for the game store's server behind Data.domain (a game's server that cannot be had here), on
// this machine only. It answers the requests IGP_Page/Mask makes, in the format Mask parses, from a small
// catalogue it holds: the tabs, the list of a tab or of a search (paged), a game's detail and high scores,
// and the icon and screenshot images. A download is refused ("R:"), as nothing is sold here.
package gamestore;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StoreServer {
	static final String[][] TABS = { { "0", "TOP" }, { "1", "GAME" }, { "2", "APP" } };
	// tab, name, line under the name, stars, downloads, description
	static final String[][] GAMES = {
			{ "1", "Tom Runner", "Run over the roofs", "4", "1200", "Tom runs over the roofs of the town." },
			{ "1", "Jerry Cheese", "Find all the cheese", "5", "3400", "Jerry looks for cheese in every room." },
			{ "1", "Spike Guard", "Keep the yard safe", "3", "800", "Spike guards the yard from cats." },
			{ "2", "Nibbles Notes", "A small notebook", "2", "150", "Nibbles keeps your notes." } };

	private final HttpServer http;

	public StoreServer(String host, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(host, port), 0);
		http.createContext("/", this::answer);
		http.start();
	}

	/** The host:port that Data.domain names. */
	public String domain() {
		return http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = path.startsWith("/img/") ? image(path) : text(query(exchange.getRequestURI().getRawQuery())).getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq).toLowerCase(), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return q;
	}

	private String text(Map<String, String> q) {
		String ctrl = q.containsKey("ctrl") ? q.get("ctrl").toLowerCase() : "";
		if (ctrl.equals("listgamestore") && !q.containsKey("cid") && !q.containsKey("key")) {
			StringBuilder s = new StringBuilder("0 ");
			for (int i = 0; i < TABS.length; i++)
				s.append(i == 0 ? "" : "\u0015").append(TABS[i][0]).append('\u0014').append(TABS[i][1]);
			return s.toString();
		}
		if (ctrl.equals("listgamestore"))
			return list(q);
		int id = q.containsKey("id") ? Integer.parseInt(q.get("id")) : -1;
		if (id < 0 || id >= GAMES.length)
			return "R:0";
		if (ctrl.equals("detail"))
			return "1 " + GAMES[id][4] + '\u0014' + GAMES[id][5] + '\u0014' + url("/img/shot" + id + "a.png") + '|' + url("/img/shot" + id + "b.png");
		if (ctrl.equals("highscore"))
			return "2 Tom,300\u0014Jerry,200\u0014Spike," + (100 + id);
		return "R:0";
	}

	private String list(Map<String, String> q) {
		List<Integer> found = new ArrayList<Integer>();
		for (int i = 0; i < GAMES.length; i++)
			if (q.containsKey("key") ? GAMES[i][1].toLowerCase().contains(q.get("key").toLowerCase())
					: q.get("cid").equals("0") || q.get("cid").equals(GAMES[i][0]))
				found.add(i);
		int perpage = q.containsKey("perpage") ? Integer.parseInt(q.get("perpage")) : found.size();
		int first = (q.containsKey("page") ? Integer.parseInt(q.get("page")) - 1 : 0) * perpage;
		if (first >= found.size())
			return "R:0";
		StringBuilder s = new StringBuilder("0 ");
		for (int n = first; n < found.size() && n < first + perpage; n++) {
			int i = found.get(n);
			s.append(n == first ? "" : "\u0015").append(GAMES[i][1]).append('\u0014').append("/?ctrl=detail&id=" + i)
					.append('\u0014').append("/?ctrl=download&id=" + i).append('\u0014').append("/?ctrl=highscore&id=" + i)
					.append('\u0014').append(GAMES[i][2]).append('\u0014').append(GAMES[i][3]).append('\u0014').append(url("/img/icon" + i + ".png"));
		}
		return s.append("\r\n").append(found.size()).toString();
	}

	private String url(String path) {
		return "http://" + domain() + path;
	}

	// icons are 48x48, screenshots 120x80, each in a colour of its own
	private static byte[] image(String path) throws IOException {
		boolean icon = path.startsWith("/img/icon");
		BufferedImage img = new BufferedImage(icon ? 48 : 120, icon ? 48 : 80, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(path.hashCode() | 0x404040).getRGB();
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}

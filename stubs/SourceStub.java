/*
 * Stand-in for the remote HTTP sources that the configurations under Resources/ name: a bank
 * code lookup (XML), a marine and a weather lookup by coordinates (XML) and a page lookup of a
 * social network's graph service (JSON). It answers from the data files beside it and listens on
 * localhost only. Start it with `java stubs/SourceStub.java [port]` from the project's root; the
 * port is 8060 unless given.
 *
 *   /bank?key=K&blz=CODE&format=xml    the bank with that code, <banks/> for an unknown one
 *   /marine?key=K&q=LAT,LON&format=xml  name and sigHeight of the nearest station
 *   /weather?key=K&q=LAT,LON&format=xml name and temp_c of the nearest station
 *   /graph/NAME-OR-ID?access_token=K    the page as JSON, {} for an unknown one
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SourceStub {
	private static final Path DATA = Path.of("stubs");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8060;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/bank", e -> answer(e, "text/xml", bank(query(e).get("blz"))));
		server.createContext("/marine", e -> answer(e, "text/xml", station(query(e).get("q"), "sigHeight")));
		server.createContext("/weather", e -> answer(e, "text/xml", station(query(e).get("q"), "temp_c")));
		server.createContext("/graph/", e -> answer(e, "application/json", page(e.getRequestURI().getPath().substring("/graph/".length()))));
		server.start();
		System.out.println("SourceStub listening on http://localhost:" + port);
	}

	private static Map<String, String> query(HttpExchange e) {
		Map<String, String> result = new HashMap<>();
		String raw = e.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return result;
	}

	private static void answer(HttpExchange e, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		e.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		e.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = e.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * The rows of a data file, split at ';', without the header line.
	 */
	private static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		List<String> lines = Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8);
		for (String line : lines.subList(1, lines.size())) {
			if (!line.isBlank()) {
				rows.add(line.split(";", -1));
			}
		}
		return rows;
	}

	private static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String json(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String bank(String blz) throws IOException {
		StringBuilder sb = new StringBuilder("<banks>");
		for (String[] row : rows("banks.csv")) {
			if (row[0].equals(blz)) {
				sb.append("<bank><blz>").append(row[0]).append("</blz><name>").append(xml(row[1]))
						.append("</name><ort>").append(xml(row[2])).append("</ort></bank>");
			}
		}
		return sb.append("</banks>").toString();
	}

	/**
	 * The station nearest to "lat,lon", by distance on the sphere; no station without both.
	 */
	private static String station(String q, String value) throws IOException {
		String[] latLon = q == null ? new String[0] : q.split(",");
		if (latLon.length != 2) {
			return "<data/>";
		}
		double lat = Math.toRadians(Double.parseDouble(latLon[0].trim()));
		double lon = Math.toRadians(Double.parseDouble(latLon[1].trim()));
		List<String[]> rows = rows("stations.csv");
		String[] header = Files.readAllLines(DATA.resolve("stations.csv")).get(0).split(";");
		int column = List.of(header).indexOf(value);
		String[] nearest = null;
		double best = Double.MAX_VALUE;
		for (String[] row : rows) {
			double sLat = Math.toRadians(Double.parseDouble(row[1]));
			double sLon = Math.toRadians(Double.parseDouble(row[2]));
			double distance = Math.acos(Math.min(1, Math.sin(lat) * Math.sin(sLat) + Math.cos(lat) * Math.cos(sLat) * Math.cos(lon - sLon)));
			if (distance < best) {
				best = distance;
				nearest = row;
			}
		}
		return "<data><station><name>" + xml(nearest[0]) + "</name><" + value + ">" + nearest[column] + "</" + value
				+ "></station></data>";
	}

	private static String page(String key) throws IOException {
		for (String[] row : rows("pages.csv")) {
			if (row[0].equals(key) || row[1].equalsIgnoreCase(key)) {
				return "{\"id\":" + json(row[0]) + ",\"username\":" + json(row[1]) + ",\"name\":" + json(row[2]) + ",\"link\":"
						+ json(row[3]) + ",\"location\":{\"city\":" + json(row[4]) + ",\"country\":" + json(row[5])
						+ "},\"cover\":{\"cover_id\":" + json(row[6]) + ",\"source\":" + json(row[7]) + ",\"offset_y\":0}}";
			}
		}
		return "{}";
	}
}

package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

/**
 * Replacement of the bank's server for runs and tests: the More screen's tiles and banners, in the language the
 * request names, and the banners' images at GET /images/<name>.png (files under bankserver/images/).
 */
class MoreEndpoints {
    static final String IMAGES_PATH = "/images/";

    private final BankServer server;

    MoreEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/menuItems", this::menuItems);
        server.post("/mobile/banners", this::banners);
        server.get(IMAGES_PATH, "image/png", MoreEndpoints::image);
    }

    /** getMoreFeatures: every tile as MoreFeature reads it, status and badge included. */
    private Object menuItems(JsonNode request) {
        server.session(request);
        String lang = request.path("lang").asText();
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        for (BankState.MoreTile tile : server.state().moreFeatures) {
            ObjectNode row = result.addObject();
            row.put("id", tile.id);
            row.put("label", text(tile.label, lang));
            if (tile.route != null) {
                row.put("route", tile.route);
            }
            row.put("link", tile.link);
            row.put("priority", tile.priority);
            if (tile.badge != null) {
                row.putObject("badge").put("title", text(tile.badge, lang)).put("color", tile.badgeColor);
            }
            ObjectNode status = row.putObject("status");
            status.put("active", tile.active);
            status.put("isPlaceholder", tile.placeholder);
            if (tile.noticeTitle != null || tile.noticeSubtitle != null) {
                status.putObject("inactiveNotice")
                        .put("title", text(tile.noticeTitle, lang))
                        .put("subtitle", text(tile.noticeSubtitle, lang));
            }
        }
        return out;
    }

    /** getMoreBanners: every banner with its dates; the app keeps those that hold servertime. */
    private Object banners(JsonNode request) {
        server.session(request);
        String lang = request.path("lang").asText();
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        for (BankState.MoreBanner banner : server.state().moreBanners) {
            String image = banner.image == null ? "" : banner.image;
            result.addObject()
                    .put("title", text(banner.title, lang))
                    .put("startDate", banner.startDate)
                    .put("endDate", banner.endDate)
                    .put("absoluteImageUrl", image.contains("://") ? image : server.url() + image);
        }
        return out;
    }

    /** The text in the request's language, else the Persian one; null for none. */
    private static String text(Map<String, String> texts, String lang) {
        if (texts == null) {
            return null;
        }
        return texts.containsKey(lang) ? texts.get(lang) : texts.get("fa");
    }

    /** A PNG file of bankserver/images/, or null (404) for any other name. */
    private static byte[] image(String name) {
        if (!name.matches("[a-z0-9-]+\\.png")) {
            return null;
        }
        try (InputStream in = MoreEndpoints.class.getResourceAsStream("/bankserver/images/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

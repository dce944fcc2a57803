// Part of the replacement for the app's backend (FangServer): filtering, sorting, paging and the
// derived display fields of new, second-hand and rental houses.
package com.wg.fang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class HouseQuery {
    private HouseQuery() {
    }

    /** The houses of one kind ("newly", "old", "rent") that match a HouseListForm/RentHouseSearchForm, sorted. */
    static List<JsonObject> find(List<JsonObject> houses, JsonObject form, boolean onlineOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : houses) {
            if (matches(h, form, onlineOnly)) out.add(h);
        }
        out.sort(order(str(form, "sortField"), bool(form, "sortDesc")));
        return out;
    }

    /** Page {@code index} (1-based) of {@code size} items; index 0 or less gives every item (the map). */
    static List<JsonObject> page(List<JsonObject> all, int index, int size) {
        if (index <= 0) return all;
        int from = Math.min((index - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static boolean matches(JsonObject h, JsonObject f, boolean onlineOnly) {
        JsonElement state = f.get("infoState");
        if (state != null && !state.isJsonNull()) {
            if (num(h, "infoState") != state.getAsInt()) return false;
        } else if (onlineOnly && num(h, "infoState") != 1) {
            return false;
        }
        int cityId = (int) num(f, "cityId");
        if (cityId > 0 && num(h, "cityId") != cityId) return false;
        String kw = str(f, "keyWord");
        if (kw != null && !kw.trim().isEmpty()) {
            String k = kw.trim().toLowerCase(Locale.ROOT);
            if (!(contains(h, "name", k) || contains(h, "title", k) || contains(h, "address", k))) return false;
        }
        for (String field : new String[]{"price", "total", "area"}) {
            JsonObject range = obj(f, field);
            if (range == null || !(num(range, "min") > 0 || num(range, "max") > 0)) continue;
            if (field.equals("area") && h.has("areas")) {
                boolean any = false;
                for (JsonElement a : h.getAsJsonArray("areas")) any |= inRange(a.getAsDouble(), range);
                if (!any) return false;
            } else if (!inRange(num(h, field), range)) {
                return false;
            }
        }
        int room = (int) num(f, "room");
        if (room > 0) {
            boolean any = false;
            if (h.has("rooms")) {
                for (JsonElement r : h.getAsJsonArray("rooms")) any |= roomMatches(r.getAsInt(), room);
            } else {
                any = roomMatches((int) num(h, "room"), room);
            }
            if (!any) return false;
        }
        for (String field : new String[]{"classify", "direction", "renovation", "style"}) {
            String want = str(f, field);
            if (want == null || want.isEmpty() || want.contains("全部") || want.contains("不限")) continue;
            if (!want.equals(str(h, field))) return false;
        }
        for (String field : new String[]{"lat", "lng"}) {
            JsonObject range = obj(f, field);
            if (range == null) continue;
            double v = num(h, field);
            double min = num(range, "min"), max = num(range, "max");
            if (!Double.isNaN(min) && v < Math.min(min, max)) return false;
            if (!Double.isNaN(max) && v > Math.max(min, max)) return false;
        }
        return true;
    }

    /** room 1..5 is an exact count; 6 (the last bucket of the forms) means five rooms and more. */
    private static boolean roomMatches(int has, int want) {
        return want >= 6 ? has >= 5 : has == want;
    }

    /** A bound of 0 or less (or missing) is open, as the "不限" presets send 0. */
    private static boolean inRange(double v, JsonObject range) {
        double min = num(range, "min"), max = num(range, "max");
        if (Double.isNaN(v)) return false;
        if (min > 0 && v < min) return false;
        return Double.isNaN(max) || max <= 0 || v <= max;
    }

    private static Comparator<JsonObject> order(String sortField, boolean desc) {
        Comparator<JsonObject> byId = Comparator.comparingDouble(h -> num(h, "id"));
        if ("price".equals(sortField) || "area".equals(sortField)) {
            Comparator<JsonObject> c = Comparator.comparingDouble(h -> sortValue(h, sortField));
            return (desc ? c.reversed() : c).thenComparing(byId);
        }
        // Default: the latest updated first.
        Comparator<JsonObject> c = Comparator.comparing(h -> String.valueOf(str(h, "lastUpdateTime")));
        return c.thenComparing(byId).reversed();
    }

    private static double sortValue(JsonObject h, String field) {
        if (field.equals("price") && h.has("masterPrice") && !h.has("rooms")) return num(h, "masterPrice");
        double v = num(h, field);
        return Double.isNaN(v) ? 0 : v;
    }

    /** Fills the display fields the app reads from the stored base fields of a house. */
    static void derive(String kind, JsonObject h) {
        if (kind.equals("newly")) {
            JsonArray rooms = h.getAsJsonArray("rooms");
            JsonArray areas = h.getAsJsonArray("areas");
            StringBuilder rf = new StringBuilder();
            for (JsonElement r : rooms) rf.append(rf.length() > 0 ? "/" : "").append(r.getAsInt());
            h.addProperty("roomFormat", rf + "室");
            h.addProperty("houseTyped", rf + "室");
            double min = Double.MAX_VALUE, max = 0;
            for (JsonElement a : areas) {
                min = Math.min(min, a.getAsDouble());
                max = Math.max(max, a.getAsDouble());
            }
            h.add("area", number(min));
            h.addProperty("areaFormat", (min == max ? fmt(min) : fmt(min) + "-" + fmt(max)) + "㎡");
            double price = num(h, "price");
            h.addProperty("priceFormat", price > 0 ? fmt(price) + "元/㎡" : str(h, "total") + "万/套起");
            return;
        }
        h.addProperty("houseTyped", (int) num(h, "room") + "室" + (int) num(h, "hall") + "厅" + (int) num(h, "toilet") + "卫");
        double area = num(h, "area");
        h.addProperty("areaFormat", fmt(area) + "㎡");
        if (kind.equals("old")) {
            double total = num(h, "total");
            h.add("masterPrice", number(total));
            h.addProperty("masterPriceFormat", fmt(total) + "万");
            double unit = total > 0 && area > 0 ? Math.round(total * 10000 / area) : 0;
            h.add("lessPrice", number(unit));
            h.addProperty("lessPriceFormat", fmt(unit) + "元/㎡");
        } else {
            double price = num(h, "price");
            h.add("price", number(price));
            h.addProperty("priceFormat", fmt(price) + "元/月");
        }
    }

    /** A JSON number without a useless ".0", so that String fields of the app read "96", not "96.0". */
    static JsonPrimitive number(double d) {
        if (Double.isNaN(d)) d = 0;
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }

    static String fmt(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    /** A number field (numeric strings too), NaN when missing, null or not a number. */
    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) return Double.NaN;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static boolean contains(JsonObject h, String field, String k) {
        String v = str(h, field);
        return v != null && v.toLowerCase(Locale.ROOT).contains(k);
    }
}

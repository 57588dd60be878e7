// Stand-in for the share servers: the image upload (multipart form) and the K-line game's share
// page, whose address it hands back. Uploads and shares are kept in memory.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Share {

    private static final String SALT = "SOCIETY_KEY_PLACEHOLDER";
    private static final Map<String, Integer> files = new HashMap<>();
    private static final List<JSONObject> shares = new ArrayList<>();

    /** The fields of a multipart form; a file field gives its file name, its size under "<name>_size". */
    static Map<String, String> multipart(byte[] body, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=([^;]*).*", "$1");
        Map<String, String> fields = new HashMap<>();
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher field = name.matcher(part);
            if (start < 0 || !field.find()) {
                continue;
            }
            String value = part.substring(start + 4, part.length() - 2);
            if (field.group(3) != null) {
                fields.put(field.group(1) + "_size", String.valueOf(value.length()));
                value = field.group(3);
            }
            fields.put(field.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static boolean signed(Map<String, String> params) {
        JSONObject user = Accounts.byId(params.get("user_id"));
        return user != null && StubServer.signed(params, user.optString("token"), SALT);
    }

    static synchronized String upload(Map<String, String> params) throws JSONException {
        if (!signed(params) || params.get("upload_file") == null) {
            return null;
        }
        String path = params.get("file_kind") + "/" + params.get("file_code") + "/" + (files.size() + 1) + "_"
                + params.get("upload_file");
        files.put(path, Integer.parseInt(params.get("upload_file_size")));
        return new JSONObject().put("code", "0").put("msg", "").put("file_name", params.get("upload_file"))
                .put("file_relative_path", path).toString();
    }

    static synchronized String create(Map<String, String> params) throws JSONException {
        if (!signed(params) || !files.containsKey(params.get("file_relative_path"))) {
            return null;
        }
        shares.add(new JSONObject().put("text", params.get("text")).put("file", params.get("file_relative_path")));
        return new JSONObject().put("code", "0").put("msg", "")
                .put("share_url", "http://data.portal.example/share/gkline.php?id=" + shares.size()).toString();
    }
}

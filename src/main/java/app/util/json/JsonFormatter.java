package app.util.json;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Json formatter
 */
public class JsonFormatter {
    public static final int EMPTY_FLAGS = 0x00000000;

    static {
        // the compiled emoji pattern is not kept
        Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * format the input string as Json
     *
     * @param input input String
     * @return Json formatted string, or the trimmed input if it is neither a Json object nor a Json array
     */
    public static String format(@Nullable String input) {
        // Null and "" both return a fixed placeholder text instead of the input.
        if (TextUtils.isEmpty(input)) {
            return "Empty/Null json content";
        }
        // Malformed Json keeps the trimmed input unchanged, and input too large to format returns
        // a fixed notice.
        try {
            input = input.trim();
            if (input.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(input);
                // Re-serializes with four spaces of indent for each nesting level.
                input = jsonObject.toString(4);
            } else if (input.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(input);
                input = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            /*ignore*/
        } catch (OutOfMemoryError e) {
            input = "Output omitted because of Object size";
        }

        return input;
    }
}

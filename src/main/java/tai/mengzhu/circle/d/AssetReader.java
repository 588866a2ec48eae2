/*
 * Reads a whole asset file into one String, line by line. Line breaks are dropped, so a file with
 * "a" and "b" on two lines returns "ab"; on error the stack trace is printed and whatever was read
 * so far is returned.
 */
package tai.mengzhu.circle.d;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import tai.mengzhu.circle.App;

public class AssetReader {
    public static String readAssetFile(String fileName) {
        StringBuffer sb = new StringBuffer();
        try (InputStreamReader inputReader = new InputStreamReader(App.getInstance().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null)
                sb.append(line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}

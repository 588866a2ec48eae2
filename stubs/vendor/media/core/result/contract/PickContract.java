/*
 * Stand-in for the media picker's vendor.media.core.result.contract.PickContract: opens the system's
 * document picker for the media kind of the CastParams and turns the returned uris into CastItems.
 */
package vendor.media.core.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

import vendor.media.core.model.CastItem;
import vendor.media.core.model.CastParams;
import vendor.media.core.result.PickResult;

public class PickContract extends ActivityResultContract<CastParams, PickResult> {

    private Context context;
    private CastParams params = new CastParams();

    @Override
    public Intent createIntent(Context context, CastParams input) {
        this.context = context.getApplicationContext();
        this.params = input;
        return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.getMimeType())
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.getMaxCount() > 1);
    }

    @Override
    public PickResult parseResult(int resultCode, Intent intent) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        ArrayList<CastItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            if (items.size() == params.getMaxCount()) break;
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            items.add(new CastItem(displayName(uri), path));
        }
        return new PickResult(params.getRequestCode(), items);
    }

    private String displayName(Uri uri) {
        if (context != null && "content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
            } catch (RuntimeException ignored) {
                // the provider cannot tell the name: fall back to the uri
            }
        }
        return uri.getLastPathSegment();
    }
}

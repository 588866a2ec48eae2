/*
 * Reads movie, zwmodel and picture rows from a SQLite file shipped as the asset data.db. Each
 * static query makes a helper, calls openDatabase with App.getInstance(), runs one query, turns
 * every cursor row into a list entry and closes the database, giving an empty list when nothing
 * matches or the database cannot be opened. openDatabase copies the asset into the app's databases
 * folder the first time, then opens that copy on every call.
 */
package tai.mengzhu.circle.d;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.zwmodel;

public class DatabaseHelper {

    public static List<ArticleModel> queryMoviesByType(String type) {
        DatabaseHelper databaseHelper = new DatabaseHelper();
        SQLiteDatabase db = databaseHelper.openDatabase(App.getInstance());
        if (db == null) return new ArrayList<>();
        // Substring match: type is wrapped in % on both sides, so "act" also matches a movieType
        // of "action, drama", and % or _ inside type act as wildcards. Column name fills title and
        // content fills url.
        Cursor cursor = db.rawQuery("select * from moviemodel where movieType like ?", new String[]{"%" + type + "%"});
        List<ArticleModel> movieModels = new ArrayList<>();

        // moveToFirst is false for an empty result, which skips the do-while; without it the first
        // getString would read from no row.
        if (cursor.moveToFirst()) {
            do {
                ArticleModel movieModel = new ArticleModel();
                movieModel.title = cursor.getString(cursor.getColumnIndex("name"));
                movieModel.img = cursor.getString(cursor.getColumnIndex("img"));
                movieModel.url = cursor.getString(cursor.getColumnIndex("content"));
                movieModels.add(movieModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        db.close();
        return movieModels;
    }

    public static List<zwmodel> queryZwModelsByType(String type) {
        DatabaseHelper databaseHelper = new DatabaseHelper();
        SQLiteDatabase db = databaseHelper.openDatabase(App.getInstance());
        if (db == null) return new ArrayList<>();
        // Exact type match, unlike the LIKE in queryMoviesByType; type and content are read back
        // as ints.
        Cursor cursor = db.rawQuery("select * from zwmodel where type =?", new String[]{type});
        List<zwmodel> zwModels = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                zwmodel zwModel = new zwmodel();
                zwModel.type = cursor.getInt(cursor.getColumnIndex("type"));
                zwModel.title = (cursor.getString(cursor.getColumnIndex("title")));
                zwModel.optiona = (cursor.getString(cursor.getColumnIndex("optiona")));
                zwModel.optionb = cursor.getString(cursor.getColumnIndex("optionb"));
                zwModel.optionc = cursor.getString(cursor.getColumnIndex("optionc"));
                zwModel.optiond = cursor.getString(cursor.getColumnIndex("optiond"));
                zwModel.path = cursor.getString(cursor.getColumnIndex("path"));
                zwModel.content = cursor.getInt(cursor.getColumnIndex("content"));
                zwModel.typename = cursor.getString(cursor.getColumnIndex("typename"));
                zwModels.add(zwModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        db.close();
        return zwModels;
    }

    public static List<String> queryStaticPicturesByType(String type) {
        DatabaseHelper databaseHelper = new DatabaseHelper();
        SQLiteDatabase db = databaseHelper.openDatabase(App.getInstance());
        if (db == null) return new ArrayList<>();
        // Returns at most 30 bigpicture values, in whatever order SQLite yields, since no ORDER BY
        // is given.
        Cursor cursor = db.rawQuery("select * from staticmodel where type2 =? limit 30", new String[]{type});
        List<String> bigPictures = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                String bigPicture = cursor.getString(cursor.getColumnIndex("bigpicture"));
                bigPictures.add(bigPicture);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return bigPictures;
    }

    public static List<ArticleModel> queryAllMovies() {
        DatabaseHelper databaseHelper = new DatabaseHelper();

        SQLiteDatabase db = databaseHelper.openDatabase(App.getInstance());
        if (db == null) return new ArrayList<>();

        // Same column mapping as queryMoviesByType with no filter, so every movie row is loaded at
        // once.
        Cursor cursor = db.rawQuery("select * from moviemodel", null);
        List<ArticleModel> movieModels = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                ArticleModel movieModel = new ArticleModel();
                movieModel.title = cursor.getString(cursor.getColumnIndex("name"));
                movieModel.img = cursor.getString(cursor.getColumnIndex("img"));
                movieModel.url = cursor.getString(cursor.getColumnIndex("content"));
                movieModels.add(movieModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        db.close();

        return movieModels;

    }

    public SQLiteDatabase openDatabase(Context context) {
        //数据库的存储位置
        String pathStr = context.getDatabasePath("data.db").getParent();
        String path = pathStr + "/data.db";
        File file = new File(path);

        //判断文件是否已经存在
        if (file.exists()) {
            Log.i("test", "存在数据库");
            //如果数据库文件存在，则直接操作此数据库
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        //如果不存在
        File pathFile = new File(pathStr);//得到databases的存放路径
        Log.i("test", "pathStr=" + pathFile);
        //创建databases所代表的目录，得到结果
        boolean isDirCreated = pathFile.mkdir();
        // mkdir also returns false when the folder already exists, so a failure log here does not
        // stop the copy; if the folder is truly missing, the FileOutputStream throws and the
        // method returns null.
        if (isDirCreated) {
            Log.i("test", "创建成功");
        } else {
            Log.i("test", "创建失败");
        }
        try (InputStream is = context.getAssets().open("data.db");//得到数据库的输入流
             //用输出流来写入到这个数据库文件中
             FileOutputStream fos = new FileOutputStream(file)) {
            Log.i("test", is + "");
            //创建byte数组  用于1KB写一次
            byte[] buffer = new byte[1024];
            int count = 0;
            // Writes up to 1024 bytes per read until read reports end of stream.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // a half-written copy would be taken for the database on the next call
            file.delete();
            return null;
        }
        // Calls itself once the copy is written; the file now exists, so the second call takes the
        // early branch and opens it instead of copying again.
        return openDatabase(context);
    }

}

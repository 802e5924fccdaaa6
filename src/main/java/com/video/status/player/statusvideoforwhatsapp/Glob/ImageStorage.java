package com.video.status.player.statusvideoforwhatsapp.Glob;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

public class ImageStorage {

    public static void createDir() {
        //Defining Folder in sdcard
        File sdCard = Environment.getExternalStorageDirectory();
        File folder = new File(sdCard.getAbsoluteFile(), "Status");//custom folder name
        // The parent Status folder is created first because mkdir does not create missing parents.
        File videoFolder = new File(sdCard.getAbsoluteFile(), "Status/VidStatus");//custom folder name

        folder.mkdir();
        videoFolder.mkdir();
    }

    //Method for getting Image if it is exists
    public static File getImage(String imagename) {

        File mediaImage = null;
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root);
            if (!myDir.exists())
                return null;

            // A leading "/" from the caller, as checkifImageExists passes, gives a double slash,
            // which File treats as one.
            mediaImage = new File(myDir.getPath() + "/Status/image_catch/" + imagename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaImage;
    }


    //Method for checking Image exits or not in folder
    public static boolean checkifImageExists(String imagename) {
        // Returns true only when the file exists and can be decoded as a bitmap.
        Bitmap b = null;
        File file = getImage("/" + imagename);
        String path = file.getAbsolutePath();
        if (path != null)
            try {
                b = BitmapFactory.decodeFile(path);
            } catch (Exception e) {

            }

        if (b == null || b.equals(""))
            return false;

        return true;
    }

    public static File getDownloadedImage(String imagename) {

        File mediaImage = null;
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root);
            if (!myDir.exists())
                return null;

            // Here the path already contains a slash, so a leading "/" from the caller gives a
            // double slash, which File treats as one.
            mediaImage = new File(myDir.getPath() + "/Status/VidStatus/" + imagename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaImage;
    }



    //Method for checking Image exits or not in folder
    public static boolean checkifImageExistsInDownload(String imagename) {

        // getDownloadedImage returns null when external storage is missing, and this line then
        // throws.
        File file = getDownloadedImage("/" + imagename);
        return file.exists();

    }
}

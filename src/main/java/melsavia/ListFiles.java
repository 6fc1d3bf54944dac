/*
 * Collects the absolute paths of the MP3 files lying directly in one folder, for Processing to
 * sort into subfolders.
 */
package melsavia;

import java.io.File;
import java.util.ArrayList;

import logger.Logs;

class ListFiles {

    /**
     * Returns the list, possibly empty, or null when path does not exist. Subfolders are not
     * searched, and only the exact suffixes .mp3 and .MP3 match, so a.Mp3 is skipped. Any
     * exception is logged and rethrown.
     */
    public ArrayList<String> getListOfSongs(String path) throws Exception {
        try {
            if (FilesAndDirectories.validateLocation(path)) {
                ArrayList<String> listOfSongs = new ArrayList<>();
                File folder = new File(path);
                // If path names a file rather than a folder, listFiles returns null and the loop's
                // NullPointerException is logged and rethrown below.
                File[] listOfFiles = folder.listFiles();

                for (int i = 0; i < listOfFiles.length; i++) {
                    if (listOfFiles[i].isFile()) {
                        String fileName = listOfFiles[i].getName();
                        if (fileName.endsWith(".mp3") || fileName.endsWith(".MP3")) {
                            listOfSongs.add(listOfFiles[i].getAbsolutePath());
                        }
                    }
                }
                Logs.log("List of MP3 files extracted", "No. of MP3 files present are: " + listOfSongs.size(), "success");
                return listOfSongs;
            } else {
                Logs.log("List of MP3 files extraction", "Source path " + path + " is not valid", "Source path is not valid");
                return null;
            }
        } catch (Exception e) {
            Logs.log("Error occured", "Source path " + path, e.getMessage());
            throw e;
        }

    }
}

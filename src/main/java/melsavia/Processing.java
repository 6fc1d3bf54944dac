/*
 * Sorts the MP3 files of a source folder into per-album or per-artist subfolders of a destination
 * folder, moving or copying them. Settings are static, so every instance shares them: set source,
 * destination and the grouping flags first, then call moveFiles or copyFiles and read getCount
 * afterwards. Each file path flows from ListFiles to AudioMetadataExtractorDemo for a tag, through
 * ValidAlbumName into a folder name, then to FilesAndDirectories for the folder and the transfer.
 */
package melsavia;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;

import logger.Logs;

class Processing {

    private static String sourceDir;
    private static String destDir;
    private String destFile;
    /**
     * Files transferred by the last run, or -1 when the source was invalid, had no MP3 files, or
     * an exception stopped the run.
     */
    private static int count = 0;

    /**
     * Checked in the order preferAlbum, preferArtist, byArtist, byAlbum, and the first true flag
     * wins; preferAlbum starts true, so it must be set false for any other choice to apply, and
     * with all four false every file goes to Unknown.
     */
    private static boolean byAlbum, byArtist, preferAlbum = true, preferArtist;

    public void setByAlbum(boolean byAlbum) {
        Processing.byAlbum = byAlbum;
    }

    public void setByArtist(boolean byArtist) {
        Processing.byArtist = byArtist;
    }

    public void setPreferAlbum(boolean preferAlbum) {
        Processing.preferAlbum = preferAlbum;
    }

    public void setPreferArtist(boolean preferArtist) {
        Processing.preferArtist = preferArtist;
    }

    public static void setCount(int count) {
        Processing.count = count;
    }

    public static int getCount() {
        return count;
    }

    public static void setSourceDir(String sourceDir) {
        Processing.sourceDir = sourceDir;
    }

    public static void setDestDir(String destDir) {
        Processing.destDir = destDir;
    }

    public static String getDestDir() {
        return destDir;
    }

    public static String getSourceDir() {
        return sourceDir;
    }

    public void moveFiles() {
        // Reset so the count reflects only this run.
        count=0;
        try {
            ListFiles listFiles = new ListFiles();
            ArrayList<String> listOfSongs = listFiles.getListOfSongs(sourceDir);
            if (listOfSongs != null && !listOfSongs.isEmpty()) {

                for (String filepath : listOfSongs) {

                    String albumName = null;

                    // The prefer modes fall back to the other tag when the first is null or empty;
                    // the by modes read one tag only.
                    if (preferAlbum) {
                        albumName = AudioMetadataExtractorDemo.getAlbumName(filepath);
                        if (albumName == null || albumName.isEmpty()) {
                            albumName = AudioMetadataExtractorDemo.getArtistName(filepath);
                        }
                    } else if (preferArtist) {
                        albumName = AudioMetadataExtractorDemo.getArtistName(filepath);
                        if (albumName == null || albumName.isEmpty()) {
                            albumName = AudioMetadataExtractorDemo.getAlbumName(filepath);
                        }
                    } else if (byArtist) {
                        albumName = AudioMetadataExtractorDemo.getArtistName(filepath);
                    } else if (byAlbum) {
                        albumName = AudioMetadataExtractorDemo.getAlbumName(filepath);
                    }

                    // Files with no usable tag are grouped under Unknown; any other tag is cleaned
                    // so it can serve as one folder name.
                    if (albumName == null || albumName.isEmpty()) {
                        albumName = "Unknown";
                    } else {
                        albumName = ValidAlbumName.getValidAlbumName(albumName);
                    }
                    Logs.log("Making Album Name", "New Album Name: " + albumName, "Valid Album name for directory created");

                    String destDirofFile = destDir + File.separator + albumName;
                    // The returned path is ignored; if creation fails, the move into the missing
                    // folder fails and the file is not counted.
                    FilesAndDirectories.createDirectory(destDirofFile);
                    // Keeps the original file name, e.g. /music/x.mp3 with destDir /out and tag
                    // Hits gives /out/Hits/x.mp3.
                    destFile = destDirofFile + File.separator + Paths.get(filepath).getFileName().toString();

                    boolean status = FilesAndDirectories.moveFile(filepath, destFile);
                    if (status) {
                        count++;
                    }
                }
                Logs.log("Moving Files Completed", "No. of Files Moved: " + count, "Success");
            } else {
                // -1 marks a missing source or one without MP3 files, distinct from 0 when files
                // were found but none transferred.
                count = -1;
            }
        } catch (Exception e) {
            Logs.log("Error occured", "Moving files ", e.getMessage());
            count = -1;
        }
    }

    /**
     * Same flow as moveFiles but copies, leaving the source files in place; count and its -1
     * meaning work identically.
     */
    public void copyFiles() {
        count=0;
        try {
            ListFiles listFiles = new ListFiles();
            ArrayList<String> listOfSongs = listFiles.getListOfSongs(sourceDir);
            if (listOfSongs != null && !listOfSongs.isEmpty()) {

                for (String filepath : listOfSongs) {

                    String albumName = null;

                    if (preferAlbum) {
                        albumName = AudioMetadataExtractorDemo.getAlbumName(filepath);
                        if (albumName == null || albumName.isEmpty()) {
                            albumName = AudioMetadataExtractorDemo.getArtistName(filepath);
                        }
                    } else if (preferArtist) {
                        albumName = AudioMetadataExtractorDemo.getArtistName(filepath);
                        if (albumName == null || albumName.isEmpty()) {
                            albumName = AudioMetadataExtractorDemo.getAlbumName(filepath);
                        }
                    } else if (byArtist) {
                        albumName = AudioMetadataExtractorDemo.getArtistName(filepath);
                    } else if (byAlbum) {
                        albumName = AudioMetadataExtractorDemo.getAlbumName(filepath);
                    }

                    if (albumName == null || albumName.isEmpty()) {
                        albumName = "Unknown";
                    } else {
                        albumName = ValidAlbumName.getValidAlbumName(albumName);
                    }
                    Logs.log("Making Album Name", "New Album Name: " + albumName, "Valid Album name for directory created");

                    String destDirofFile = destDir + File.separator + albumName;
                    FilesAndDirectories.createDirectory(destDirofFile);
                    destFile = destDirofFile + File.separator + Paths.get(filepath).getFileName().toString();

                    boolean status = FilesAndDirectories.copyFile(filepath, destFile);
                    if (status) {
                        count++;
                    }
                }
                Logs.log("Copying Files Completed", "No. of Files Copied:  " + count, "Success");
            } else {
                count = -1;
            }
        } catch (Exception e) {
            Logs.log("Error occured", "copying files ", e.getMessage());
            count = -1;
        }
    }

}

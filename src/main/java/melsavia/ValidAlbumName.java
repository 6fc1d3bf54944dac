/*
 * Turns a tag value into a string usable as one folder name by replacing characters reserved in
 * file names with spaces, then, if the platform still rejects it as a path, replacing control
 * characters too.
 */
package melsavia;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class ValidAlbumName {

    /**
     * Returns Unknown for null or for a name that ends up empty. e.g. "AC/DC: Live?" becomes
     * "AC/DC: Live ", then "AC/DC  Live ", then "AC DC  Live ", and the trailing space is cut to
     * give "AC DC  Live".
     */
    public static String getValidAlbumName(String string) {
        String albumName;
        if (string == null) {
            return "Unknown";
        } else {
            albumName = string;
        }
        // Each loop rebuilds the string around the first occurrence, so the length stays the same
        // and the loop ends once none remain.
        while (albumName.contains("?")) {
            albumName = albumName.substring(0, albumName.indexOf("?")) + " " + albumName.substring(albumName.indexOf("?") + 1);
        }
        while (albumName.contains(":")) {
            albumName = albumName.substring(0, albumName.indexOf(":")) + " " + albumName.substring(albumName.indexOf(":") + 1);
        }
        while (albumName.contains("/")) {
            albumName = albumName.substring(0, albumName.indexOf("/")) + " " + albumName.substring(albumName.indexOf("/") + 1);
        }
        while (albumName.contains("\\")) {
            albumName = albumName.substring(0, albumName.indexOf("\\")) + " " + albumName.substring(albumName.indexOf("\\") + 1);
        }
        while (albumName.contains("\"")) {
            albumName = albumName.substring(0, albumName.indexOf("\"")) + " " + albumName.substring(albumName.indexOf("\"") + 1);
        }
        while (albumName.contains(",")) {
            albumName = albumName.substring(0, albumName.indexOf(",")) + " " + albumName.substring(albumName.indexOf(",") + 1);
        }
        while (albumName.contains(";")) {
            albumName = albumName.substring(0, albumName.indexOf(";")) + " " + albumName.substring(albumName.indexOf(";") + 1);
        }
        while (albumName.contains("*")) {
            albumName = albumName.substring(0, albumName.indexOf("*")) + " " + albumName.substring(albumName.indexOf("*") + 1);
        }
        while (albumName.contains("<")) {
            albumName = albumName.substring(0, albumName.indexOf("<")) + " " + albumName.substring(albumName.indexOf("<") + 1);
        }
        while (albumName.contains(">")) {
            albumName = albumName.substring(0, albumName.indexOf(">")) + " " + albumName.substring(albumName.indexOf(">") + 1);
        }
        while (albumName.contains("|")) {
            albumName = albumName.substring(0, albumName.indexOf("|")) + " " + albumName.substring(albumName.indexOf("|") + 1);
        }
        // Only one trailing space is removed, so a name ending in two replaced characters keeps
        // one space.
        if (albumName.endsWith(" ")) {
            albumName = albumName.substring(0, albumName.length() - 1);
        }
        // e.g. a tag of just "?" becomes " ", then "", then Unknown.
        if (albumName.isEmpty()) {
            albumName = "Unknown";
        }
        // an invalid path means more characters need replacing
        try{
        Path source = Paths.get(albumName);
        // Only the parse matters here: Paths.get throws InvalidPathException for a name the
        // platform rejects.
        Files.exists(source);
        }catch(Exception e)
        {
         // Control characters become spaces and the whole cleanup runs again on the result.
         albumName = ValidAlbumName.getValidAlbumName(albumName.replaceAll("\\p{Cntrl}", " "));
        }
       
        return albumName;
    }
}

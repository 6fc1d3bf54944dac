/*
 * Tests Processing through its setters: each test writes small files with an ID3v1 tag into
 * temporary folders, sets the folders and the sub-folder rule, runs a move or copy, and checks
 * where files land, what stays in the source and the count from getCount. Other cases cover a
 * missing or MP3-less source, a name already taken in the target folder, and ValidAlbumName's
 * character replacement.
 */
package melsavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes a few bytes followed by a 128-byte ID3v1 tag. */
    static void mp3(File dir, String name, String artist, String album) throws Exception {
        // The 93 tag bytes ("TAG" plus three space-padded 30-character fields, one byte per
        // character in ISO-8859-1) start at offset 4, so the tag fills the last 128 bytes of the
        // 132-byte file, with its last 35 bytes left zero.
        byte[] data = new byte[4 + 128];
        byte[] tag = ("TAG" + String.format("%-30s%-30s%-30s", "Title", artist, album)).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(tag, 0, data, 4, tag.length);
        Files.write(new File(dir, name).toPath(), data);
    }

    private File source() throws Exception {
        File source = tmp.newFolder();
        // Four files cover both tags, album only, artist only and neither; the upper-case .MP3 is
        // expected to be picked up, while notes.txt must be ignored and left in place.
        mp3(source, "both.mp3", "Art", "Alb");
        mp3(source, "album.MP3", "", "Alb2");
        mp3(source, "artist.mp3", "Art2", "");
        mp3(source, "none.mp3", "", "");
        Files.write(new File(source, "notes.txt").toPath(), new byte[] {1});
        return source;
    }

    /**
     * The instance built here is dropped at once and run uses a fresh one, so these tests depend
     * on the chosen rule outlasting the instance it was set on.
     */
    private static void choose(boolean byAlbum, boolean byArtist, boolean preferAlbum, boolean preferArtist) {
        Processing processing = new Processing();
        processing.setByAlbum(byAlbum);
        processing.setByArtist(byArtist);
        processing.setPreferAlbum(preferAlbum);
        processing.setPreferArtist(preferArtist);
    }

    private static void run(File source, File dest, boolean move) {
        Processing.setSourceDir(source.getPath());
        Processing.setDestDir(dest.getPath());
        if (move) {
            new Processing().moveFiles();
        } else {
            new Processing().copyFiles();
        }
    }

    /** Runs a move or a copy and returns the folder of both, album, artist and none. */
    private String[] sort(File source, File dest, boolean move) throws Exception {
        run(source, dest, move);
        assertEquals(4, Processing.getCount());
        String[] folders = new String[4];
        String[] names = {"both.mp3", "album.MP3", "artist.mp3", "none.mp3"};
        for (int i = 0; i < 4; i++) {
            // Only the top-level destination folders are searched; a file found in none leaves its
            // entry null.
            for (File folder : dest.listFiles()) {
                if (new File(folder, names[i]).isFile()) {
                    folders[i] = folder.getName();
                }
            }
            // A move must remove the source file and a copy must keep it.
            assertEquals(names[i], !move, new File(source, names[i]).exists());
        }
        assertTrue(new File(source, "notes.txt").exists());
        return folders;
    }

    @Test
    public void moveSortsUnderEachChoice() throws Exception {
        choose(true, false, false, false);
        // A missing tag sends a file to Unknown; a prefer rule falls back to the other tag, so
        // artist.mp3, with no album, goes under Art2 with preferAlbum, and only none.mp3 ends in
        // Unknown.
        assertArrayEquals(new String[] {"Alb", "Alb2", "Unknown", "Unknown"}, sort(source(), tmp.newFolder(), true));
        choose(false, true, false, false);
        assertArrayEquals(new String[] {"Art", "Unknown", "Art2", "Unknown"}, sort(source(), tmp.newFolder(), true));
        choose(false, false, true, false);
        assertArrayEquals(new String[] {"Alb", "Alb2", "Art2", "Unknown"}, sort(source(), tmp.newFolder(), true));
        choose(false, false, false, true);
        assertArrayEquals(new String[] {"Art", "Alb2", "Art2", "Unknown"}, sort(source(), tmp.newFolder(), true));
        String log = new String(Files.readAllBytes(Paths.get("MP3fileMove.log")), StandardCharsets.UTF_8);
        assertTrue(log.contains("Moving Files Completed"));
    }

    @Test
    public void copyKeepsTheSource() throws Exception {
        choose(false, false, true, false);
        assertArrayEquals(new String[] {"Alb", "Alb2", "Art2", "Unknown"}, sort(source(), tmp.newFolder(), false));
    }

    @Test
    public void sourceWithoutMp3FilesOrMissingGivesMinusOne() throws Exception {
        File dest = tmp.newFolder();
        choose(false, false, true, false);
        // An empty folder and a path that does not exist both give -1, for move and copy alike,
        // with nothing created in the destination.
        for (File source : new File[] {tmp.newFolder(), new File(tmp.getRoot(), "missing")}) {
            run(source, dest, true);
            assertEquals(-1, Processing.getCount());
            run(source, dest, false);
            assertEquals(-1, Processing.getCount());
        }
        assertEquals(0, dest.list().length);
    }

    @Test
    public void nameClashIsSavedAsName1() throws Exception {
        choose(true, false, false, false);
        for (boolean move : new boolean[] {true, false}) {
            File source = tmp.newFolder();
            File dest = tmp.newFolder();
            mp3(source, "a.mp3", "", "Alb");
            // dest sits directly under the temporary root, so this creates dest/Alb already
            // holding an a.mp3 before the run.
            mp3(tmp.newFolder(dest.getName(), "Alb"), "a.mp3", "", "Old");
            run(source, dest, move);
            assertEquals(1, Processing.getCount());
            String[] names = new File(dest, "Alb").list();
            // list gives no set order, so the names are sorted before comparing; the incoming file
            // gets _1 before its extension.
            Arrays.sort(names);
            assertArrayEquals(new String[] {"a.mp3", "a_1.mp3"}, names);
        }
    }

    @Test
    public void validAlbumName() {
        // Each of ? : / \ " , ; * < > | becomes one space and the trailing space is dropped;
        // doubled characters give two spaces, so runs are not merged.
        assertEquals("a b c d e f g h i j k l", ValidAlbumName.getValidAlbumName("a?b:c/d\\e\"f,g;h*i<j>k|l "));
        assertEquals("AC DC Live", ValidAlbumName.getValidAlbumName("AC/DC/Live"));
        assertEquals("a  b  c  d  e  f  g  h  i  j  k", ValidAlbumName.getValidAlbumName("a??b::c\\\\d\"\"e,,f;;g**h<<i>>j||k"));
        assertEquals("a b", ValidAlbumName.getValidAlbumName("a\0b"));
        assertEquals("Unknown", ValidAlbumName.getValidAlbumName(""));
        assertEquals("Unknown", ValidAlbumName.getValidAlbumName(null));
    }
}

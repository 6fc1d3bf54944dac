/*
 * Shows a window where the user names a source and a destination folder, picks one of four
 * sub-folder rules and presses Move or Copy. Both buttons call run, which checks the fields,
 * passes the folders to Processing's static setters and the rule to a new instance, starts the
 * work, then writes the static count into the status label. A count of -1 is shown as no MP3 files
 * found.
 */
package melsavia;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The main window: picks the folders and the sub-folder name, and starts a move or a copy.
 */
public class MP3FilesMover extends JFrame {

    final JTextField source = new JTextField(30);
    final JTextField dest = new JTextField(30);
    final JRadioButton byAlbum = new JRadioButton("album");
    final JRadioButton byArtist = new JRadioButton("artist");
    final JRadioButton preferAlbum = new JRadioButton("album, else artist", true);
    final JRadioButton preferArtist = new JRadioButton("artist, else album");
    final JButton move = new JButton("Move");
    final JButton copy = new JButton("Copy");
    final JLabel status = new JLabel(" ");

    MP3FilesMover() {
        super("MP3 Files Mover");
        // Closing the window does nothing by itself; what happens on close is left to the
        // WindowCloseHandler added next.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseHandler());

        // One column with as many equal-height rows as are added; the image is painted behind the
        // rows, which is why every row and radio button is made non-opaque.
        JPanel panel = new JPanel(new GridLayout(0, 1)) {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // The image is drawn only when validateLocation accepts its name, and is stretched
                // to the panel's current size on every repaint.
                if (FilesAndDirectories.validateLocation("image.jpg")) {
                    g.drawImage(new ImageIcon("image.jpg").getImage(), 0, 0, getWidth(), getHeight(), this);
                }
            }
        };
        // Grouping the four choices lets only one be selected at a time; preferAlbum starts
        // selected, so clicks alone always leave one rule chosen.
        ButtonGroup group = new ButtonGroup();
        for (JRadioButton choice : new JRadioButton[] {byAlbum, byArtist, preferAlbum, preferArtist}) {
            group.add(choice);
            choice.setOpaque(false);
        }
        move.addActionListener(e -> run(true));
        copy.addActionListener(e -> run(false));

        panel.add(row(new JLabel("Source folder:"), source, browse(source)));
        panel.add(row(new JLabel("Destination folder:"), dest, browse(dest)));
        panel.add(row(new JLabel("Sub-folder by:"), byAlbum, byArtist, preferAlbum, preferArtist));
        panel.add(row(move, copy));
        panel.add(row(status));
        setContentPane(panel);
        pack();
        setLocationRelativeTo(null);
    }

    private static JPanel row(Component... components) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.setOpaque(false);
        for (Component component : components) {
            row.add(component);
        }
        return row;
    }

    private JButton browse(JTextField field) {
        JButton button = new JButton("Browse");
        button.addActionListener(e -> {
            // The chooser opens at whatever path the field holds, and on approval the field gets
            // the chosen folder's absolute path.
            JFileChooser chooser = new JFileChooser(field.getText());
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                field.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        });
        return button;
    }

    private void run(boolean moving) {
        if (source.getText().isEmpty() || dest.getText().isEmpty()) {
            status.setText("Choose a source folder and a destination folder");
            return;
        }
        // Only the destination is checked for existence here; a missing source goes on to
        // Processing and comes back as a count of -1.
        if (!FilesAndDirectories.validateLocation(dest.getText())) {
            status.setText("Destination folder not found: " + dest.getText());
            return;
        }
        Processing processing = new Processing();
        Processing.setSourceDir(source.getText());
        Processing.setDestDir(dest.getText());
        processing.setByAlbum(byAlbum.isSelected());
        processing.setByArtist(byArtist.isSelected());
        processing.setPreferAlbum(preferAlbum.isSelected());
        processing.setPreferArtist(preferArtist.isSelected());
        if (moving) {
            processing.moveFiles();
        } else {
            processing.copyFiles();
        }
        if (Processing.getCount() == -1) {
            status.setText("No MP3 files found in the source folder");
        } else {
            status.setText(Processing.getCount() + (moving ? " files moved" : " files copied"));
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new MP3FilesMover().setVisible(true));
    }
}

package util;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * The panel every screen builds on: it paints background.png from the classpath, scaled to the
 * panel. The shipped background.png is a blank placeholder for the missing art.
 */
public class ImagePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final Image background = new ImageIcon(ImagePanel.class.getResource("/background.png")).getImage();

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(background, 0, 0, getWidth(), getHeight(), this);
    }
}

package personalizados;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * The white backdrop behind a row of fields; it is filled even when the caller sets it
 * non-opaque, since the fields on it are not opaque and draw dark text.
 */
public class Placeholder extends JPanel {

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}

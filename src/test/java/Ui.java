/*
 * Drives Swing screens from a test thread. Each query or change is handed to the event dispatch
 * thread through edt, which blocks until the work has run and returns its value. Clicks are posted
 * asynchronously and then flushed, so a click that opens a modal dialog does not stall the test.
 * Components are located by walking the container tree, and windows by polling until one appears.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/** Drives the screens on the event dispatch thread the way a user does. */
final class Ui {
    static {
        // MouseEvent's class initializer takes the toolkit's lock. Started on a second thread while
        // the toolkit thread hands a window its first mouse events, it deadlocks; so Ui runs it
        // before the first window opens, and tests load Ui before they open one.
        try {
            Class.forName("java.awt.event.MouseEvent");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Runs c on the dispatch thread and waits for it. A checked exception from c comes back
     * wrapped in RuntimeException. Calling this from the dispatch thread itself makes
     * invokeAndWait throw.
     */
    static <T> T edt(Callable<T> c) {
        AtomicReference<T> result = new AtomicReference<>();
        try {
            EventQueue.invokeAndWait(() -> {
                try {
                    result.set(c.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The AtomicReference carries the value safely from the dispatch thread to the caller.
        return result.get();
    }

    static <T extends Window> T open(Supplier<T> frame) {
        return edt(() -> {
            T w = frame.get();
            w.setVisible(true);
            return w;
        });
    }

    /** Press, release and click at the point, then wait until the events are handled. */
    static void click(Component c, int x, int y) {
        // Posted with invokeLater, not edt, because a handler that opens a modal dialog blocks
        // inside dispatchEvent. The trailing empty edt call still returns, since a modal dialog
        // keeps processing queued events.
        EventQueue.invokeLater(() -> {
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                // Only the press carries the button-down mask, since the button is already up by
                // the release and the click.
                int mods = id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0;
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1));
            }
        });
        edt(() -> null);
    }

    static void click(Container root, String text) {
        // The first button, depth-first, whose text equals text exactly. The point (5, 5) lands
        // inside it.
        AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
        click(b, 5, 5);
    }

    static void clickCell(JTable table, int row) {
        // The rectangle of the row's first cell is read on the dispatch thread. Clicking 2 pixels
        // inside its corner selects that row.
        Rectangle r = edt(() -> table.getCellRect(row, 0, true));
        click(table, r.x + 2, r.y + 2);
    }

    static void type(JTextComponent field, String text) {
        edt(() -> {
            field.setText(text);
            return null;
        });
    }

    static String text(Container root, String fieldName) {
        // fieldName names a field of root's own class, read by reflection, not a component name.
        return edt(() -> ((JTextComponent) get(root, fieldName)).getText());
    }

    static JLabel label(Container root, String text) {
        return find(root, JLabel.class, l -> text.equals(l.getText()));
    }

    static <T> T find(Container root, Class<T> type, Predicate<T> p) {
        return edt(() -> search(root, type, p));
    }

    /**
     * Pre-order depth-first search: a component is tested before its children, and the first match
     * wins. Returns null when nothing matches.
     */
    private static <T> T search(Container root, Class<T> type, Predicate<T> p) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && p.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = search((Container) c, type, p);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            // getDeclaredField sees only fields declared on the object's exact class, not
            // inherited ones. A missing name becomes a RuntimeException.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static <T> T waitFor(Callable<T> c) {
        // Polls up to 100 times, 100 ms apart, so it gives up after roughly ten seconds.
        for (int i = 0; i < 100; i++) {
            T t = edt(c);
            if (t != null) {
                return t;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    static <T extends Window> T window(Class<T> type) {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // Hidden or disposed windows that Window.getWindows still lists are skipped.
                if (w.isShowing() && type.isInstance(w)) {
                    return type.cast(w);
                }
            }
            return null;
        });
    }

    /** Closes the open message dialog, waits for the click that opened it to finish, and returns the message. */
    static String closeMessage() {
        JDialog d = window(JDialog.class);
        String message = edt(() -> {
            // The dialog's components stay in place after dispose, so the option pane can still be
            // read.
            d.dispose();
            return search(d, JOptionPane.class, x -> true).getMessage().toString();
        });
        // Lets the click handler that opened the dialog finish before the message is returned.
        edt(() -> null);
        return message;
    }

    static void closeAll() {
        edt(() -> {
            // Disposes every window known to the toolkit, hidden ones included.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }
}

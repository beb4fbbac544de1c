package util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Helpers shared by the screens: object files in the working folder, the login captcha, order
 * numbers and the Excel export.
 */
public class Tool {
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Writes the object to the named file in the working folder.
     */
    public static void saveFile(Object o, String fileName) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName))) {
            out.writeObject(o);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back the object saved by saveFile, or null when the file cannot be read.
     */
    public static Object readFile(String fileName) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Puts a new random captcha text into captchaText, replacing the old one, and returns an image
     * of it sized for the login screen's 151x42 label.
     */
    public static Icon generateCaptchaImage(StringBuilder captchaText) {
        captchaText.setLength(0);
        for (int i = 0; i < 4; i++) {
            captchaText.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
        }
        BufferedImage image = new BufferedImage(151, 42, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 151, 42);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200)));
            g.drawLine(RANDOM.nextInt(151), RANDOM.nextInt(42), RANDOM.nextInt(151), RANDOM.nextInt(42));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        for (int i = 0; i < captchaText.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(150), RANDOM.nextInt(150), RANDOM.nextInt(150)));
            g.drawString(String.valueOf(captchaText.charAt(i)), 12 + i * 34, 32);
        }
        g.dispose();
        return new ImageIcon(image);
    }

    /**
     * A new order number from the current time to the millisecond.
     */
    public static String generateOrderNumber() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
    }

    /**
     * Writes the column names and every row of the model to an .xlsx file.
     */
    public static void exportTableToExcel(DefaultTableModel model, String fileName) throws IOException {
        try (Workbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(fileName)) {
            Sheet sheet = workbook.createSheet();
            Row header = sheet.createRow(0);
            for (int c = 0; c < model.getColumnCount(); c++) {
                header.createCell(c).setCellValue(model.getColumnName(c));
            }
            for (int r = 0; r < model.getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < model.getColumnCount(); c++) {
                    Object value = model.getValueAt(r, c);
                    if (value instanceof Number number) {
                        row.createCell(c).setCellValue(number.doubleValue());
                    } else {
                        row.createCell(c).setCellValue(value == null ? "" : value.toString());
                    }
                }
            }
            workbook.write(out);
        }
    }
}

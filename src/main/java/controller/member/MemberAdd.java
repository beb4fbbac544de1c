/*
 * Builds a Swing registration window whose text fields for name, account, password, address and
 * phone feed a Member with the fixed role customer and today's date. Clicking 確認註冊 hands that
 * Member to MemberServiceImpl.addMember: a true result opens a new Login frame and disposes this
 * one, and a false result only writes a message into the errorMessage label. 回到上一頁 also returns to
 * Login, while 離開 just disposes the frame. Every widget sits at a fixed pixel position on an
 * ImagePanel that has no layout manager.
 */
package controller.member;

import controller.Login;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDate;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.Member;

import service.impl.MemberServiceImpl;

import util.ImagePanel;

public class MemberAdd extends JFrame {

    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    /**
     * These are fields rather than locals so the click listener can read them after the
     * constructor returns; name and phone are assigned after that listener is registered, which
     * works because their text is read only at click time.
     */
    private JTextField username;
    private JTextField password;
    private JTextField address;
    private JTextField name;
    private JTextField phone;

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        // Builds and shows the frame on the Swing event thread; an exception during construction
        // is printed rather than propagated.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    MemberAdd frame = new MemberAdd();
                    frame.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Create the frame.
     */
    public MemberAdd() {
        // Closing through the title bar ends the whole JVM, whereas 離開 and 回到上一頁 only dispose this
        // frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 650, 450);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        contentPane.setLayout(new BorderLayout(0, 0));
        
        ImagePanel panel  = new ImagePanel();
        contentPane.add(panel, BorderLayout.CENTER);
        // With no layout manager, each widget below is placed by setBounds(x, y, width, height) in
        // panel pixels, so moving one means checking its neighbours: errorMessage starts at x 436,
        // just right of the username field, which ends at 162 + 234 = 396.
        panel.setLayout(null);
        
        // The date is read once at construction and never refreshed.
        JLabel date = new JLabel(LocalDate.now().toString());
        date.setFont(new Font("Lucida Grande", Font.ITALIC, 16));
        date.setBounds(495, 16, 145, 43);
        panel.add(date);
        
        JLabel lblNewLabel = new JLabel("帳號");
        lblNewLabel.setFont(new Font("Lucida Grande", Font.BOLD, 20));
        lblNewLabel.setBounds(80, 94, 122, 29);
        panel.add(lblNewLabel);
        
        username = new JTextField();
        username.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        username.setBounds(162, 94, 234, 42);
        panel.add(username);
        username.setColumns(10);
        
        JLabel lblNewLabel_1 = new JLabel("密碼");
        lblNewLabel_1.setFont(new Font("Lucida Grande", Font.BOLD, 20));
        lblNewLabel_1.setBounds(80, 137, 122, 29);
        panel.add(lblNewLabel_1);
        
        password = new JTextField();
        password.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        password.setColumns(10);
        password.setBounds(162, 137, 234, 42);
        panel.add(password);
        
        JLabel lblNewLabel_3 = new JLabel("地址");
        lblNewLabel_3.setFont(new Font("Lucida Grande", Font.BOLD, 20));
        lblNewLabel_3.setBounds(80, 185, 122, 29);
        panel.add(lblNewLabel_3);
        
        address = new JTextField();
        address.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        address.setColumns(10);
        address.setBounds(162, 185, 321, 42);
        panel.add(address);
       
        // Starts empty and is written only after a rejected registration; nothing clears it, so a
        // second failed attempt leaves the same text showing.
        JLabel errorMessage = new JLabel("");
        errorMessage.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
        errorMessage.setBounds(436, 94, 187, 42);
        panel.add(errorMessage);
        
        JButton btnNewButton = new JButton("離開");
        btnNewButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		dispose();
        	}
        });
        btnNewButton.setBounds(523, 377, 117, 29);
        panel.add(btnNewButton);
        
        JButton btnNewButton_1 = new JButton("確認註冊");
        btnNewButton_1.setFont(new Font("Lucida Grande", Font.BOLD, 20));
        // The registration runs in mouseClicked, which Swing fires only for a press and release at
        // the same spot; activating the button from the keyboard does not trigger it.
        btnNewButton_1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
            		// Field text is sent as typed, with no trimming or emptiness check, so blank
            		// fields reach the Member as empty strings; the member date is today's ISO
            		// yyyy-MM-dd text.
            		String Role = "customer";
            		String Name = name.getText();
            		String UserName = username.getText();
            		String Password = password.getText();
            		String Address = address.getText();
            		String Phone = phone.getText();
            		String Member_date = LocalDate.now().toString();
            		Member member = new Member(Role, Name, UserName, Password, Address, Phone, Member_date);
            		 // A new service object is made on each click, and only its boolean result
            		 // decides whether the window moves on to Login or stays open showing the
            		 // error text.
            		 if (new MemberServiceImpl().addMember(member)) {
                         Login login = new Login();
                         login.setVisible(true);
                         dispose();
                     } else {
                    	 errorMessage.setText("username 重複 ");
                     }
            }
        });
        btnNewButton_1.setBounds(348, 318, 224, 60);
        panel.add(btnNewButton_1);
        
        JButton btnNewButton_1_1 = new JButton("回到上一頁");
        btnNewButton_1_1.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		// Goes back to Login without storing anything typed into this form.
        		Login login = new Login();
                login.setVisible(true);
                dispose();
        	}
        });
        btnNewButton_1_1.setFont(new Font("Lucida Grande", Font.BOLD, 20));
        btnNewButton_1_1.setBounds(80, 318, 224, 60);
        panel.add(btnNewButton_1_1);
        
        JLabel lblNewLabel_2 = new JLabel("姓名");
        lblNewLabel_2.setFont(new Font("Lucida Grande", Font.BOLD, 20));
        lblNewLabel_2.setBounds(80, 46, 122, 29);
        panel.add(lblNewLabel_2);
        
        name = new JTextField();
        name.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        name.setColumns(10);
        name.setBounds(162, 46, 234, 42);
        panel.add(name);
        
        JLabel lblNewLabel_4 = new JLabel("電話");
        lblNewLabel_4.setFont(new Font("Lucida Grande", Font.BOLD, 20));
        lblNewLabel_4.setBounds(80, 239, 122, 29);
        panel.add(lblNewLabel_4);
        
        phone = new JTextField();
        phone.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        phone.setColumns(10);
        phone.setBounds(162, 233, 234, 42);
        panel.add(phone);
        
        JLabel lblNewLabel8 = new JLabel("星星窯業購物網");
        lblNewLabel8.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        lblNewLabel8.setBounds(6, 6, 145, 43);
        panel.add(lblNewLabel8);
        
       
    }
}

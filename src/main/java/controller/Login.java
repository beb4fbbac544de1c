/*
 * Shows the login window, where a user types an account, a password and a captcha, and it routes
 * the user to another screen by role. All widgets sit at fixed pixel positions on an ImagePanel.
 * The captchaText builder is shared by the constructor and the login handler. It is passed to
 * every Tool.generateCaptchaImage call, and its text is what the typed captcha is compared
 * against. After the captcha matches and MemberServiceImpl.memberLogin returns a member, that
 * member is written to "member.txt" and BossMain or SaleMain opens in place of this frame.
 */
package controller;

import controller.boss.BossMain;
import controller.member.MemberAdd;
import controller.sale.SaleMain;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.Member;

import service.impl.MemberServiceImpl;

import util.ImagePanel;
import util.Tool;

public class Login extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	private JTextField username;
	private JPasswordField password;
	private JTextField captchaInput; // 驗證碼輸入框
	private JLabel captchaLabel; // 驗證碼圖片
	/**
	 * Holds the expected captcha text. The same builder object is reused for every regeneration,
	 * so the handler always compares against whatever the latest generateCaptchaImage call left in
	 * it.
	 */
	private StringBuilder captchaText; // 目前的驗證碼文字

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Login frame = new Login();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public Login() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 650, 450);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));

		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout());

		ImagePanel panel = new ImagePanel();
		contentPane.add(panel, BorderLayout.CENTER);
		panel.setLayout(null);

		JLabel date = new JLabel(LocalDate.now().toString());
		date.setFont(new Font("Lucida Grande", Font.ITALIC, 16));
		date.setBounds(495, 16, 145, 43);
		panel.add(date);

		JButton btnNewButton1 = new JButton("離開");
		btnNewButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Login.this.dispose();
			}
		});
		btnNewButton1.setBounds(523, 377, 117, 29);
		panel.add(btnNewButton1);

		JButton btnNewButton_1 = new JButton("註冊");
		btnNewButton_1.setFont(new Font("Lucida Grande", Font.BOLD, 20));
		btnNewButton_1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				MemberAdd memberAdd = new MemberAdd();
				memberAdd.setVisible(true);
				Login.this.dispose();
			}
		});
		btnNewButton_1.setBounds(315, 269, 224, 60);
		panel.add(btnNewButton_1);

		JLabel lblNewLabel = new JLabel("帳號");
		lblNewLabel.setFont(new Font("Lucida Grande", Font.BOLD, 20));
		lblNewLabel.setBounds(152, 79, 122, 29);
		panel.add(lblNewLabel);

		username = new JTextField();
		username.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		username.setBounds(273, 79, 151, 42);
		panel.add(username);
		username.setColumns(10);

		JLabel lblNewLabel_1 = new JLabel("密碼");
		lblNewLabel_1.setFont(new Font("Lucida Grande", Font.BOLD, 20));
		lblNewLabel_1.setBounds(152, 137, 122, 29);
		panel.add(lblNewLabel_1);

		password = new JPasswordField();
		password.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		password.setColumns(10);
		password.setBounds(273, 137, 151, 42);
		panel.add(password);

		JLabel lblNewLabel_3 = new JLabel("驗證碼");
		lblNewLabel_3.setFont(new Font("Lucida Grande", Font.BOLD, 20));
		lblNewLabel_3.setBounds(152, 198, 122, 29);
		panel.add(lblNewLabel_3);

		captchaInput = new JTextField();
		captchaInput.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		captchaInput.setBounds(273, 198, 151, 42);
		panel.add(captchaInput);
		captchaInput.setColumns(10);

		captchaLabel = new JLabel();
		captchaLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 39));
		captchaLabel.setBounds(436, 198, 151, 42); // 圖片大小和位置
		panel.add(captchaLabel);

		// 呼叫外部驗證碼生成方法
		captchaText = new StringBuilder(); // 初始化驗證碼文字
		// A captcha must exist before the first click, because the login handler compares the
		// input with captchaText.toString() without checking whether it is empty.
		captchaLabel.setIcon(Tool.generateCaptchaImage(captchaText));

		JButton btnNewButton = new JButton("登入");
		btnNewButton.setFont(new Font("Lucida Grande", Font.BOLD, 20));
		btnNewButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				String Username = username.getText();
				String Password = new String(password.getPassword());
				String captchaEntered = captchaInput.getText();

				// 驗證CAPTCHA
				if (!captchaEntered.equals(captchaText.toString())) {
					JOptionPane.showMessageDialog(Login.this, "CAPTCHA 錯誤，請重新輸入。");
					captchaLabel.setIcon(Tool.generateCaptchaImage(captchaText)); // 重新生成 CAPTCHA
					return;
				}

				MemberServiceImpl msi = new MemberServiceImpl();
				// A null result is the only failure signal used here and leads to the error dialog
				// below.
				Member m = msi.memberLogin(Username, Password);
				if (m != null) {
					// Saved before the next frame is created because ProductList reads
					// "member.txt" in a field initializer to get the username it stamps on
					// products.
					Tool.saveFile(m, "member.txt"); // 儲存登入的會員資料
					// Only the exact string "admin" opens the management screen; every other role
					// goes to SaleMain.
					if (m.getRole().equals("admin")) {
						BossMain bossMain = new BossMain();
						bossMain.setVisible(true);
						Login.this.dispose();
					} else {
						SaleMain salemain = new SaleMain();
						salemain.setVisible(true);
						Login.this.dispose();
					}
				} else {
					// Unlike a captcha mismatch, a credential failure keeps the current captcha,
					// so the same captcha text is still accepted on the next try.
					JOptionPane.showMessageDialog(Login.this, "登入失敗，請檢查帳號和密碼。");
				}
			}
		});
		btnNewButton.setBounds(62, 269, 224, 60);
		panel.add(btnNewButton);

		JLabel lblNewLabel8 = new JLabel("星星窯業購物網");
		lblNewLabel8.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		lblNewLabel8.setBounds(6, 6, 145, 43);
		panel.add(lblNewLabel8);
	}
}

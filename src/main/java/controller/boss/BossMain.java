/*
 * Management home screen reached after an admin login. It shows the date and site title, and it
 * has a button that opens ProductList. Moving to another screen always creates and shows the new
 * frame first, then disposes this one, so only one main window is on screen at a time.
 */
package controller.boss;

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
import javax.swing.border.EmptyBorder;

import util.ImagePanel;

/**
 * 老闆主畫面類別
 * 進入商品管理
 */
public class BossMain extends JFrame {
	private static final long serialVersionUID = 1L; // 用於序列化ID
	private JPanel contentPane; // 主要畫面面板

	/**
	 * 主程式入口點
	 * 
	 * @param args 命令行參數
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					BossMain frame = new BossMain(); // 創建老闆主畫面實例
					frame.setVisible(true); // 設置為可見
				} catch (Exception e) {
					e.printStackTrace(); // 處理異常
				}
			}
		});
	}

	/**
	 * 建構老闆主畫面
	 */
	public BossMain() {
		// Closing the window with the title-bar control ends the whole program, while the 離開
		// button below only disposes this frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); // 設置關閉操作
		setBounds(100, 100, 650, 450); // 設置窗口大小與位置
		contentPane = new JPanel(); // 初始化面板
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5)); // 設置邊框

		setContentPane(contentPane); // 設置內容面板
		contentPane.setLayout(new BorderLayout()); // 使用邊界佈局

		ImagePanel panel = new ImagePanel(); // 自訂背景圖片面板
		contentPane.add(panel, BorderLayout.CENTER); // 添加到內容面板
		panel.setLayout(null); // 使用絕對布局

		JLabel date = new JLabel(LocalDate.now().toString()); // 顯示當前日期
		date.setFont(new Font("Lucida Grande", Font.ITALIC, 16)); // 設置字型
		date.setBounds(495, 16, 145, 43); // 設置大小與位置
		panel.add(date); // 添加日期標籤

		JButton btnNewButton1 = new JButton("離開"); // 離開按鈕
		btnNewButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BossMain.this.dispose(); // 關閉主畫面
			}
		});
		btnNewButton1.setBounds(523, 377, 117, 29); // 設置大小與位置
		panel.add(btnNewButton1); // 添加按鈕

		JLabel lblNewLabel = new JLabel("星星窯業購物網"); // 顯示網站名稱
		lblNewLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 20)); // 設置字型
		lblNewLabel.setBounds(6, 6, 145, 43); // 設置大小與位置
		panel.add(lblNewLabel); // 添加標籤

		JButton btnNewButton = new JButton("商品管理"); // 商品管理按鈕
		btnNewButton.setFont(new Font("Lucida Grande", Font.PLAIN, 25)); // 設置字型
		btnNewButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// 點擊後轉到商品清單頁面
				ProductList productList = new ProductList(); // 創建商品清單實例
				productList.setVisible(true); // 設置為可見
				// Disposing after the new frame is visible keeps a window on screen throughout the
				// switch, and ProductList can offer a way back by creating a fresh BossMain.
				BossMain.this.dispose(); // 關閉當前視窗
			}
		});
		btnNewButton.setBounds(39, 122, 249, 55); // 設置大小與位置
		panel.add(btnNewButton); // 添加按鈕
	}
}

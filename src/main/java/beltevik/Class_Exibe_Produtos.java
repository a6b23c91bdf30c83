/*
 * Shows the loyalty-point products as a grid of labels, each with its description, point cost and
 * photo, and lets the current client redeem one. The constructor sizes a grid from the product
 * count and the screen width, and then Produtos fills it in point order; RepaintLabels, called
 * afterwards, loads the photos. A click highlights a label, and a double click or Enter on the
 * focused label calls Open, which checks the cost against PONTOS, asks for confirmation and hands
 * over to Resgate to debit the balance and log the redemption. All state is static, so PONTOS and
 * CLIENTE_ID must be set before construction, and a new instance replaces the grid and labels of
 * the previous one.
 */
package beltevik;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.imgscalr.Scalr;

import personalizados.IbrOptionpane;

import variaveis.Class_Variaveis_Extras;

public class Class_Exibe_Produtos extends javax.swing.JPanel {

	/**
	 * Products placed per grid row; Produtos wraps to the next row after this many, and NumRows
	 * divides the product count by it.
	 */
	protected static Integer NUMERO_PROD_HORIZONTALMENTE = 5;

	/**
	 * Height in pixels given to each grid row when sizing backingPanel.
	 */
	private static final int ROW_SIZE = 200;
	/**
	 * Width in pixels per column; the screen width divided by it and rounded up gives GRID_COLS,
	 * e.g. 1366 / 230 = 5.94 gives 6 columns, of which Produtos fills only the first
	 * NUMERO_PROD_HORIZONTALMENTE.
	 */
	private static final int COL_SIZE = 230;
	protected static int GRID_COLS = 0;
	protected static int GRID_ROWS = 0;
	/**
	 * Used both as the gap between grid cells and as the width of backingPanel's empty border.
	 */
	private static final int GAP = 1;

	/**
	 * Client's point balance; read when the labels are built to disable products that cost more,
	 * read by Open, and lowered by Resgate after each redemption.
	 */
	protected static int PONTOS = 0;
	/**
	 * Client whose balance Resgate reads and updates; it is passed on through
	 * Class_Variaveis_Extras after a redemption.
	 */
	protected static int CLIENTE_ID = 0;

	private static Toolkit tk = null;
	private static Dimension d = null;

	private static GridLayout gridlayout = null;
	private static JPanel backingPanel = null;
	/**
	 * Grid cells indexed [row][column]; each holds at most one product label.
	 */
	private static JPanel[][] panelGrid = null;
	/**
	 * One label per joined product row, in point order; each label's name holds the product ID.
	 */
	protected static JLabel[] labels;

	public Class_Exibe_Produtos() {
		try {
			tk = Toolkit.getDefaultToolkit();
			d = tk.getScreenSize();

			// NumRows is called twice, and each call queries the count again.
			int dimensionHeight = NumRows() * ROW_SIZE;
			double width = (d.width / (double) COL_SIZE);
			GRID_COLS = (int) Math.ceil(width);
			GRID_ROWS = NumRows();

			// Every cell gets an empty transparent panel, so cells past the last product stay
			// blank and the click handler finds no label in them.
			panelGrid = new JPanel[GRID_ROWS][GRID_COLS];
			gridlayout = new GridLayout(GRID_ROWS, GRID_COLS, GAP, GAP);
			backingPanel = new JPanel(gridlayout);
			backingPanel.setSize(d.width, dimensionHeight);
			backingPanel.setLocation(2, 2);
			backingPanel.setOpaque(true);

			for (int row = 0; row < GRID_ROWS; row++) {
				for (int col = 0; col < GRID_COLS; col++) {
					panelGrid[row][col] = new JPanel(new GridBagLayout());
					backingPanel.add(panelGrid[row][col]);
					panelGrid[row][col].setOpaque(false);
				}
			}

			backingPanel.setBackground(new Color(252, 252, 252));
			backingPanel.setBorder(BorderFactory.createEmptyBorder(GAP, GAP, GAP, GAP));

			this.add(backingPanel, JLayeredPane.DEFAULT_LAYER);

			MyMouseAdapter myMouseAdapter = new MyMouseAdapter();
			// On the grid itself, so the points it gets are in the grid's coordinates.
			backingPanel.addMouseListener(myMouseAdapter);
			backingPanel.addMouseMotionListener(myMouseAdapter);

			// Must come after panelGrid is filled with cells, since Produtos adds its labels into
			// them.
			Produtos();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static Integer NumRows() {
		Integer info = 0;
		try {
			int count = 0;
			try (Connection conn = Class_Conexao.GetConnection();
					PreparedStatement Pstmt = conn.prepareStatement("select count(*) from PRODUTOS_PONTOS");
					ResultSet rs = Pstmt.executeQuery()) {
				if (rs.next()) {

					count = rs.getInt(1);
				}
			}
			// count / NUMERO_PROD_HORIZONTALMENTE is integer division, so adding 0.5 and rounding
			// up always adds one row: 12 products give 2, then 2.5, then 3 rows; 10 products also
			// give 3; 0 products give 1. On a query error info stays 0.
			info = (int) Math.ceil((count / NUMERO_PROD_HORIZONTALMENTE) + 0.5);
		} catch (Exception e) {
			e.printStackTrace();
			Class_Save_Erros.Save_Erros("COMANDAS", "CLASS_EXIBE_MESAS", e.toString());
			IbrOptionpane.Show(null, e.toString());

		}
		return info;
	}

	/**
	 * The first query sizes labels and the second fills it. SQL errors are logged and shown, which
	 * can leave the grid partly filled.
	 */
	private static void Produtos() {

		try {

			// CRIA A QUANTIDADE DE LABELS QUE VAI CORRESPONDER A QUANTIDADE DE PRODUTOS
			// CADASTRADOS
			try (Connection conn = Class_Conexao.GetConnection();
					PreparedStatement Pstmt = conn.prepareStatement("SELECT COUNT(*) FROM PRODUTOS_PONTOS inner join PRODUTOS on PRODUTOS_PONTOS.PROD_PROG_ID_PRODUTO = PRODUTOS.PRODUTO_ID");
					ResultSet rs = Pstmt.executeQuery()) {

				if (rs.next()) {

					// The count takes the same join as the query below, so every slot is filled;
					// the Escape and click handlers and RepaintLabels dereference each entry.
					labels = new JLabel[rs.getInt(1)];
				}
			}

			// SELECIONA TODOS OS PRODUTOS CADASTRADOS
			try (Connection conn = Class_Conexao.GetConnection();
					PreparedStatement Pstmt = conn.prepareStatement(
							"select PRODUTO_ID, PRODUTO_DESCRICAO, PROD_PROG_PONTOS from PRODUTOS_PONTOS inner join PRODUTOS on PRODUTOS_PONTOS.PROD_PROG_ID_PRODUTO = PRODUTOS.PRODUTO_ID order by PROD_PROG_PONTOS",
							ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT);
					ResultSet rs = Pstmt.executeQuery()) {

				Integer x = 0;
				int X = 0;
				int Y = 0;

				// Rows arrive by ascending point cost, so the cheapest products fill the first
				// cells.
				while (rs.next()) {
					// quebra descricoes longas em linhas de 20 caracteres
					if (rs.getString(2).length() > 10) {

						if (rs.getString(2).length() > 20) {

							if (rs.getString(2).length() > 40) {

								labels[x] = new JLabel(
										"<html><body><p style=text-align:center;><font size=3>"
												+ rs.getString(2).substring(0, 20).toLowerCase() + "<br/>"
												+ rs.getString(2).substring(20, 40).toLowerCase() + "<br/>"
												+ rs.getString(2).substring(40, rs.getString(2).length()).toLowerCase()
												+ "</font>"
												+ "<br/><font size=3> Pontos: " + rs.getString(3)
												+ "</font></p></body></html>");

							} else {
								labels[x] = new JLabel(
										"<html><body><p style=text-align:center;><font size=3>"
												+ rs.getString(2).substring(0, 20).toLowerCase() + "<br/>"
												+ rs.getString(2).substring(20, rs.getString(2).length()).toLowerCase()
												+ "</font>"
												+ "<br/><font size=3> Pontos: " + rs.getString(3)
												+ "</font></p></body></html>");
							}

						} else {
							labels[x] = new JLabel(
									"<html><body><br/><p style=text-align:center;>" + rs.getString(2).toLowerCase()
											+ "<br/>"
											+ "<font size=3> Pontos: " + rs.getString(3)
											+ "</font></p></body></html>");
						}

					} else {
						labels[x] = new JLabel(
								"<html><body><br/><p style=text-align:center;>" + rs.getString(2).toLowerCase() + "<br/>"
										+ "<font size=3> Pontos: " + rs.getString(3)
										+ "</font></p></body></html>");
					}

					// Text sits centred below the icon that RepaintLabels sets later.
					labels[x].setHorizontalTextPosition(SwingConstants.CENTER);
					labels[x].setVerticalTextPosition(SwingConstants.BOTTOM);
					// Open and RepaintLabels look the product up by this name.
					labels[x].setName(rs.getString(1));
					labels[x].setFont(new Font("Verdana", Font.PLAIN, 16));
					labels[x].setForeground(Color.BLACK);
					labels[x].setBackground(Color.WHITE);
					labels[x].setOpaque(true);
					// Uses PONTOS as it stands when the grid is built; Open repeats the check
					// itself before any redemption.
					if (PONTOS < rs.getDouble(3)) {
						labels[x].setEnabled(false);
					}

					labels[x].addKeyListener(new KeyAdapter() {
						@Override
						public void keyPressed(KeyEvent evt) {
							LabelKeyPressed(evt);
						}
					});

					// Fills a row left to right in column Y, then moves to row X + 1 once
					// NUMERO_PROD_HORIZONTALMENTE columns are used, e.g. the sixth product goes to
					// [1][0].
					panelGrid[X][Y++].add(labels[x]);

					if (Y == NUMERO_PROD_HORIZONTALMENTE) {
						X++;
						Y = 0;
					}
					x++;
				}
			}
		} catch (SQLException sqlError) {
			sqlError.printStackTrace();
			Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "CLASS_EXIBE_PRODUTOS", sqlError.getMessage());
			IbrOptionpane.Show(null, sqlError.getMessage());
		}
	}

	/**
	 * Enter opens the label that has focus, which a single click gives it; Escape clears the
	 * highlight from every label.
	 */
	private static void LabelKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			Component component = evt.getComponent();
			if (component == null) {
				return;
			} else if (component instanceof JLabel) {
				JLabel label = (JLabel) component;
				label.setBackground(Color.WHITE);
				Open(label.getName());
			}
		} else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
			for (JLabel Label : labels) {
				Label.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Only presses are handled; registered as a motion listener as well, it ignores motion events.
	 */
	private class MyMouseAdapter extends MouseAdapter {

		private JPanel clickedPanel = null;

		// single click selects, double click == open view
		@Override
		public void mousePressed(MouseEvent me) {
			try {
				if (me.getClickCount() == 1) {
					// getComponentAt returns the cell under the point, or backingPanel itself over
					// a gap or the border; backingPanel's first child is a cell panel, not a
					// JLabel, so such clicks change nothing.
					clickedPanel = (JPanel) backingPanel.getComponentAt(me.getPoint());
					if (clickedPanel != null) {
						Component[] components = clickedPanel.getComponents();
						if (components.length == 0) {
							return;
						}

						if (components[0] instanceof JLabel) {

							// Clears the other highlights so that only one label is grey at a
							// time.
							for (JLabel Label : labels) {
								Label.setBackground(Color.WHITE);
							}
							JLabel label = (JLabel) components[0];
							label.setBackground(new Color(204, 204, 204));

							// Focus lets Enter and Escape reach LabelKeyPressed.
							label.grabFocus();
						}
					}
				}
				// The first press of a double click has already run the single-click branch, so
				// the label is grey until this resets it; double clicks with the right button are
				// ignored.
				if (me.getClickCount() == 2 && (me.getModifiers() & InputEvent.BUTTON3_MASK) == 0) {
					clickedPanel = (JPanel) backingPanel.getComponentAt(me.getPoint());
					if (clickedPanel != null) {
						Component[] components = clickedPanel.getComponents();
						if (components.length == 0) {
							// Returning here also skips the repaint at the end.
							return;
						}

						if (components[0] instanceof JLabel) {
							JLabel label = (JLabel) components[0];
							label.setBackground(Color.WHITE);

							Open(label.getName());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "CLASS_EXIBE_PRODUTOS", e.getMessage());
				IbrOptionpane.Show(null, e.getMessage());
			}
			// Repaints the enclosing Class_Exibe_Produtos instance.
			repaint();
		}
	}

	/**
	 * Must run after construction, since it walks labels. One connection serves every per-label
	 * query, and an SQL or read error on one product only drops it to the placeholder image.
	 */
	public static void RepaintLabels() {

		// carrega a foto de cada produto e a redimensiona para a largura do label
		try (Connection conn = Class_Conexao.GetConnection()) {

			for (JLabel label : labels) {
				BufferedImage imagem = null;

				// SELECIONA A FOTO DO PRODUTO PARA SER ADICIONADO AO BOTAO
				try (PreparedStatement Pstmt = conn.prepareStatement(
						"select PRODUTO_FOTO from PRODUTOS where PRODUTO_ID=?")) {
					Pstmt.setString(1, label.getName());
					try (ResultSet rs = Pstmt.executeQuery()) {
						if (rs.next() && rs.getBlob("PRODUTO_FOTO") != null) {
							// A missing row or a null blob leaves imagem null, which falls through
							// to the placeholder.
							imagem = ImageIO.read(rs.getBlob("PRODUTO_FOTO").getBinaryStream());
						}
					}
				} catch (SQLException | IOException sqlError) {
					sqlError.printStackTrace();
					Class_Save_Erros.Save_Erros("COMANDAS", "CLASS_EXIBE_MESAS", sqlError.toString());
					IbrOptionpane.Show(null, sqlError.toString());
				}

				// CONVERTE A IMAGEM COM QUALIDADE E A PROPORCAO MANTIDA PARA O BOTAO
				if (imagem != null) {

					// Re-encodes the photo as PNG and decodes it again, so Scalr receives an image
					// that ImageIO has read from PNG bytes.
					ByteArrayOutputStream bytesImg = new ByteArrayOutputStream();
					ImageIO.write(imagem, "png", bytesImg);
					bytesImg.flush();
					byte[] byteArray = bytesImg.toByteArray();

					// get the image from the stream
					BufferedImage img = ImageIO.read(new ByteArrayInputStream(byteArray));

					// Scales to 150 pixels wide with the height following the aspect ratio; the 0
					// height is not used in FIT_TO_WIDTH mode.
					BufferedImage resize = Scalr.resize(img, Scalr.Method.SPEED, Scalr.Mode.FIT_TO_WIDTH, 150, 0, Scalr.OP_ANTIALIAS);
					label.setIcon(new ImageIcon(resize));

				} else {

					// CONVERTE A IMAGEM PADRAO COM QUALIDADE E A PROPORCAO MANTIDA PARA O BOTAO
					ByteArrayOutputStream bytesImg = new ByteArrayOutputStream();
					// The placeholder is read from the classpath for each product without a photo;
					// an error here is not caught per label, so the outer catch ends the loop.
					ImageIO.write(ImageIO.read(Class_Exibe_Produtos.class.getResource("/imagens/sem_foto.png")), "png",
							bytesImg);
					bytesImg.flush();
					byte[] byteArray = bytesImg.toByteArray();

					// get the image from the stream
					BufferedImage img = ImageIO.read(new ByteArrayInputStream(byteArray));

					BufferedImage resize = Scalr.resize(img, Scalr.Method.SPEED, Scalr.Mode.FIT_TO_WIDTH, 150, 0, Scalr.OP_ANTIALIAS);

					label.setIcon(new ImageIcon(resize));

				}

				// METODOS PARA REPINTAR O PAINEL
				Container parent = label.getParent();
				// Validates the cell so that its GridBagLayout accounts for the new icon size.
				parent.validate();
				parent.repaint();
			}

			// METODOS PARA REPINTAR O PAINEL
			backingPanel.repaint();

		} catch (Exception e) {
			e.printStackTrace();
			Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "CLASS_EXIBE_PRODUTOS", e.getMessage());
			IbrOptionpane.Show(null, e.getMessage());
		}
	}

	/**
	 * Nothing happens when the product has no PRODUTOS_PONTOS row, when PONTOS is short of the
	 * cost, or when the user declines.
	 */
	protected static void Open(String produto) {
		try {

			try (Connection conn = Class_Conexao.GetConnection();
					PreparedStatement Pstmt = conn.prepareStatement(
							"select PROD_PROG_PONTOS from PRODUTOS_PONTOS where PROD_PROG_ID_PRODUTO=?")) {
				Pstmt.setString(1, produto);
				try (ResultSet rs = Pstmt.executeQuery()) {

					if (rs.next()) {

						// Compared with PONTOS as loaded for this screen and lowered by each
						// redemption; Resgate reads the stored balance.
						if (PONTOS >= rs.getDouble(1)) {

							if (IbrOptionpane.YES_NO_OP(null, "Deseja resgatar esse produto?")) {

								if (Resgate(produto)) {

									// The product and client IDs are published in
									// Class_Variaveis_Extras before the shared button is clicked,
									// so its action handler can read them.
									Class_Variaveis_Extras.produto_id = Integer.parseInt(produto);
									Class_Variaveis_Extras.cliente_id = CLIENTE_ID;

									Class_Variaveis_Extras.btn_brinde_pontos.doClick();
								}
							}
						}
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "CLASS_EXIBE_PRODUTOS", e.getMessage());
			IbrOptionpane.Show(null, e.getMessage());
		}
	}

	/**
	 * Returns true unless a step throws. Four steps run in turn, each on its own connection: read
	 * the client's balance, read the product cost, write the difference and insert a history row.
	 * A failure after the update leaves the new balance stored while returning false.
	 */
	protected static Boolean Resgate(String produto) {
		boolean info = true;
		Integer pontos_cliente = 0;
		Integer pontos_produto = 0;
		try {

			try (Connection conn = Class_Conexao.GetConnection();
					PreparedStatement Pstmt = conn.prepareStatement(
							"select PROG_PONTOS from BELTEVIK where PROG_ID_CLIENTE='" + CLIENTE_ID + "'");
					ResultSet rs = Pstmt.executeQuery()) {

				if (rs.next()) {

					// With no client row the balance stays 0, and with no product row the cost
					// stays 0.
					pontos_cliente = rs.getInt(1);
				}

			}

			try (Connection conn = Class_Conexao.GetConnection();
					PreparedStatement Pstmt = conn.prepareStatement(
							"select PROD_PROG_PONTOS from PRODUTOS_PONTOS where PROD_PROG_ID_PRODUTO=?")) {
				Pstmt.setString(1, produto);
				try (ResultSet rs = Pstmt.executeQuery()) {

					if (rs.next()) {

						pontos_produto = rs.getInt(1);
					}
				}

			}

			try (Connection conn = Class_Conexao.GetConnection();
					PreparedStatement Pstmt = conn.prepareStatement(
							"update BELTEVIK set PROG_PONTOS=? where PROG_ID_CLIENTE='" + CLIENTE_ID + "'")) {

				// E.g. a balance of 120 and a cost of 80 store 40.
				Pstmt.setInt(1, pontos_cliente - pontos_produto);

				Pstmt.execute();
				// Open checks the next redemption against the balance left.
				PONTOS = pontos_cliente - pontos_produto;

			}

			try (Connection conn = Class_Conexao.GetConnection();
					PreparedStatement Pstmt = conn.prepareStatement(
							"insert into HIST_BELTEVIK (HIST_PROG_CLIENTE,HIST_PROG_PRODUTO,HIST_PROG_PONTOS) values(?,?,?)")) {

				Pstmt.setInt(1, CLIENTE_ID);
				Pstmt.setInt(2, Integer.parseInt(produto));
				// Records the cost that was actually deducted.
				Pstmt.setInt(3, pontos_produto);

				Pstmt.execute();

			}

		} catch (Exception e) {
			info = false;
			e.printStackTrace();
			Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "CLASS_EXIBE_PRODUTOS", e.getMessage());
			IbrOptionpane.Show(null, e.getMessage());
		}
		return info;
	}

}

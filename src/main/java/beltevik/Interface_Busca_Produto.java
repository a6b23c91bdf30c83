/*
 * Looks up products by description and hands the chosen ID and description to the screen that
 * opened the search. The constructor builds the widgets, copies FILTRO into the search field and
 * runs a first search. Enter in the field runs Busca again. Enter or a double-click in the table
 * goes to Seleciona, which fills the static fields of Interface_Novo_Produto only when WINDOW is 1
 * and then closes the frame. Each search opens and closes its own connection.
 */
package beltevik;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import personalizados.IbrOptionpane;

/**
 * Product search. WINDOW tells which screen receives the pick (1: Interface_Novo_Produto); FILTRO
 * is the text searched first. Both are set before the frame is built.
 */
public class Interface_Busca_Produto extends JInternalFrame {

    /**
     * Seleciona compares this with the int 1 by unboxing. With any other value, picking a row does
     * nothing and the frame stays open.
     */
    public static Integer WINDOW = 0;
    /**
     * Only the constructor reads this. After that the text comes from the search field alone.
     */
    protected static String FILTRO = "";

    public Interface_Busca_Produto() {
        initComponents();
        // The field is filled before the first Busca, because Busca reads the field and not
        // FILTRO.
        txt_busca.setText(FILTRO);
        Busca();
    }

    private void initComponents() {
        jLabel1 = new JLabel("Descrição:");
        txt_busca = new JTextField();
        // Cells are read-only, so a double-click reaches the mouse listener instead of starting an
        // edit.
        tabela = new JTable(new DefaultTableModel(new Object[][] {}, new String[] {"ID", "Descrição"}) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        jScrollPane1 = new JScrollPane(tabela);

        setClosable(true);
        setTitle("Buscar Produto");
        jLabel1.setFont(new Font("Verdana", 0, 14));
        txt_busca.setFont(new Font("Verdana", 0, 14));
        tabela.setFont(new Font("Verdana", 0, 14));
        tabela.setRowHeight(24);
        // The ID column is capped at 80 pixels so the description takes the rest of the width.
        tabela.getColumnModel().getColumn(0).setMaxWidth(80);
        txt_busca.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Busca();
                }
            }
        });
        tabela.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consumed so the table does not also move the selection to the next row.
                    evt.consume();
                    Seleciona();
                }
            }
        });
        tabela.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleciona();
                }
            }
        });
        jScrollPane1.setPreferredSize(new Dimension(600, 300));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addComponent(jLabel1).addComponent(txt_busca))
                .addComponent(jScrollPane1));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1)
                        .addComponent(txt_busca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(jScrollPane1));
        pack();
    }

    /**
     * Lists the products whose description contains the text of the search field; the first row
     * comes selected.
     */
    private void Busca() {
        DefaultTableModel model = (DefaultTableModel) tabela.getModel();
        // Old rows are cleared first, so repeated searches replace the list instead of adding to
        // it.
        model.setRowCount(0);
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select PRODUTO_ID, PRODUTO_DESCRICAO from PRODUTOS where PRODUTO_DESCRICAO like ? order by PRODUTO_DESCRICAO")) {
            // For example, "  caneta " becomes "%caneta%". An empty field gives "%%", which
            // matches every non-null description.
            Pstmt.setString(1, "%" + txt_busca.getText().trim() + "%");
            try (ResultSet rs = Pstmt.executeQuery()) {
                while (rs.next()) {
                    model.addRow(new Object[] {rs.getInt(1), rs.getString(2)});
                }
            }
            // Selecting row 0 lets Enter in the table pick the first match without a click. The
            // guard is needed because selecting a row in an empty table throws
            // IllegalArgumentException.
            if (model.getRowCount() > 0) {
                tabela.setRowSelectionInterval(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Save_Erros only prints its own failure, so the dialog below is still shown when
            // logging fails.
            Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "INTERFACE_BUSCA_PRODUTO", e.getMessage());
            IbrOptionpane.Show(null, e.toString());
        }
    }

    /**
     * Hands the selected product to the screen that asked for it and closes.
     */
    private void Seleciona() {
        int row = tabela.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected.
        if (row >= 0 && WINDOW == 1) {
            // Column 0 holds the Integer from getInt, so it is turned back into text for the
            // field.
            Interface_Novo_Produto.txt_prod_id.setText(String.valueOf(tabela.getValueAt(row, 0)));
            Interface_Novo_Produto.txt_prod_nome.setText(String.valueOf(tabela.getValueAt(row, 1)));
            dispose();
            // Focus moves to the quantity field only after this frame is disposed.
            Interface_Novo_Produto.txt_prod_qnt.grabFocus();
        }
    }

    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTable tabela;
    private JTextField txt_busca;
}

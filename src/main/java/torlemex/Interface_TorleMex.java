/*
 * Lists the products of TORLEMEX, with each product's unit abbreviation and sorted by description,
 * in a read-only table. Both buttons open a product form on the main desktop. Before they do, they
 * set the static Interface_Editar_Produto.PRODUTO_ID, which the form reads when it is constructed:
 * Novo sets 0 and Editar sets the id of the selected row. The table is static so that Get_Produtos
 * can be called without an instance, which means a TorleMex screen must have been built first, and
 * the list refreshes the table of the last one built.
 */
package torlemex;

import banco_de_dados.Class_Conexao;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import principal.Interface_Principal;

/**
 * Product list of TORLEMEX, with buttons to add a product and to edit the selected one.
 */
public class Interface_TorleMex extends JInternalFrame {

    public Interface_TorleMex() {
        initComponents();
        // initComponents must come first, since Get_Produtos casts and fills the model installed
        // there.
        Get_Produtos();
    }

    private void initComponents() {

        btn_novo = new JButton();
        btn_editar = new JButton();
        jScrollPane1 = new JScrollPane();
        tabela_produtos = new JTable();

        setClosable(true);
        setTitle("Produtos");

        btn_novo.setFont(new Font("Verdana", 0, 12)); // NOI18N
        btn_novo.setIcon(new ImageIcon(getClass().getResource("/imagens/btnAdd1.png"))); // NOI18N
        btn_novo.setText("Novo");
        btn_novo.addActionListener(this::btn_novoActionPerformed);

        btn_editar.setFont(new Font("Verdana", 0, 12)); // NOI18N
        btn_editar.setIcon(new ImageIcon(getClass().getResource("/imagens/btnEdit1.png"))); // NOI18N
        btn_editar.setText("Editar");
        btn_editar.addActionListener(this::btn_editarActionPerformed);

        // Column 0 holds EST_PROD_ID, which the edit button reads.
        tabela_produtos.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"ID", "Código", "Cód. Barras", "Descrição", "Marca", "Modelo", "Unid.", "Val. Venda", "Ativo"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Read-only cells keep the ID column, and the values shown, from being changed in
                // the table.
                return false;
            }
        });
        jScrollPane1.setViewportView(tabela_produtos);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both buttons sit in one row above the table, which starts at 900 by 400 and takes any
        // extra space.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btn_novo)
                    .addGap(10, 10, 10)
                    .addComponent(btn_editar))
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(5, 5, 5)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btn_novo)
                        .addComponent(btn_editar))
                    .addGap(5, 5, 5)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
        );

        pack();
    }

    private void btn_novoActionPerformed(ActionEvent evt) {
        // Id 0 matches no row, so the form opens empty.
        Interface_Editar_Produto.PRODUTO_ID = 0;
        // Abre adds the form to the main desktop, centres it and selects it.
        Interface_Principal.Abre(new Interface_Novo_Produto());
    }

    private void btn_editarActionPerformed(ActionEvent evt) {
        // getSelectedRow is -1 when no row is chosen.
        if (tabela_produtos.getSelectedRow() > -1) {
            // Get_Info reads PRODUTO_ID in the constructor, so it is set first.
            Interface_Editar_Produto.PRODUTO_ID = (Integer) tabela_produtos.getValueAt(tabela_produtos.getSelectedRow(), 0);
            Interface_Principal.Abre(new Interface_Editar_Produto());
        } else {
            JOptionPane.showMessageDialog(null, "Selecione um produto para editar!");
        }
    }

    /**
     * Reloads the list. Static so the product forms can refresh it after saving.
     */
    public static void Get_Produtos() {
        DefaultTableModel table = (DefaultTableModel) tabela_produtos.getModel();
        // Clearing first keeps a reload from doubling the rows.
        table.setNumRows(0);
        // The left join keeps products that have no matching unit; their Unid. cell is null.
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select * from TORLEMEX"
                        + " left join PRODUTOS_UNIDADES on TORLEMEX.EST_PROD_UND = PRODUTOS_UNIDADES.PRODUTO_UN_ID"
                        + " order by EST_PROD_DESCR");
                ResultSet rs = Pstmt.executeQuery()) {
            while (rs.next()) {
                table.addRow(new Object[]{rs.getInt("EST_PROD_ID"), rs.getString("EST_PROD_CODIGO"),
                    rs.getString("EST_PROD_COD_BARRAS"), rs.getString("EST_PROD_DESCR"), rs.getString("EST_PROD_MARCA"),
                    rs.getString("EST_PROD_MODELO"), rs.getString("PRODUTO_UN_SIGLA"),
                    String.format("%.02f", rs.getDouble("EST_PROD_VAL_VENDA")), rs.getString("EST_PROD_ATIVO")});
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            // Rows added before the error remain in the table, and the message is also shown to
            // the user.
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }

    private JButton btn_editar;
    private JButton btn_novo;
    private JScrollPane jScrollPane1;
    private static JTable tabela_produtos;
}

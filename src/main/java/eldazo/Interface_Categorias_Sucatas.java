/*
 * Lists every scrap-part category, with one row per subcategory and its NCM code, and opens the
 * edit and creation forms inside its own JDesktopPane, which is also its content pane. The static
 * fields desktop and tabela are filled when the internalFrameOpened event fires. The static
 * GetData then reloads through tabela, so other forms can refresh the list without holding a
 * reference to this frame. The edit buttons copy the selected ID from the table into a static
 * field of the target form and then construct that form.
 */
package eldazo;

import banco_de_dados.Class_Conexao;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import pelbelia.Class_Centralize_JInternalFrame;

/**
 * Internal frame that lists the scrap-part categories with their subcategories and NCM codes, and
 * opens the forms that edit them on its own desktop.
 */
public class Interface_Categorias_Sucatas extends JInternalFrame {

    /**
     * The desktop and list of the screen opened last. They are taken when the screen is opened,
     * not when it is built, because the subcategory forms build a frame only to centre the NCM
     * search on this desktop.
     */
    public static JDesktopPane desktop;
    /**
     * Points at the list of the screen opened last. It stays null until a screen has fired
     * internalFrameOpened, so GetData depends on that event having happened.
     */
    private static JTable tabela;

    /**
     * This pane is both the content pane (see setContentPane below) and the desktop on which the
     * child forms are added.
     */
    private JDesktopPane painel;
    private JTable lista;
    private JScrollPane jScrollPane1;
    private JButton btn_editar_categoria;
    private JButton btn_nova_subcategoria;
    private JButton btn_editar_subcategoria;

    public Interface_Categorias_Sucatas() {
        initComponents();
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent evt) {
                // The static fields are assigned before GetData, because GetData reads the list
                // through tabela.
                desktop = painel;
                tabela = lista;
                GetData();
            }
        });
    }

    private void initComponents() {
        painel = new JDesktopPane();
        // The edit handlers read columns by position: 0 is the category ID and 2 is the
        // subcategory ID.
        lista = new JTable(new DefaultTableModel(new Object[] { "ID", "Categoria", "ID Sub.", "Sub-Categoria", "NCM" }, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        jScrollPane1 = new JScrollPane(lista);
        btn_editar_categoria = new JButton("Editar Categoria");
        btn_nova_subcategoria = new JButton("Nova Sub-Categoria");
        btn_editar_subcategoria = new JButton("Editar Sub-Categoria");

        setClosable(true);
        setTitle("Categorias de Sucatas");
        lista.setFont(new Font("Verdana", Font.PLAIN, 12));
        // This loop only gives the three buttons the same font.
        for (JButton b : new JButton[] { btn_editar_categoria, btn_nova_subcategoria, btn_editar_subcategoria }) {
            b.setFont(new Font("Verdana", Font.PLAIN, 12));
        }
        btn_editar_categoria.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btn_editar_categoriaActionPerformed(evt);
            }
        });
        btn_nova_subcategoria.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // A new subcategory needs no selected row.
                Abre_Tela(new Interface_Nova_SubCategoria_Sucata(), "Nova Sub-Categoria");
            }
        });
        btn_editar_subcategoria.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btn_editar_subcategoriaActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(painel);
        painel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(btn_editar_categoria)
                .addGap(5, 5, 5)
                .addComponent(btn_nova_subcategoria)
                .addGap(5, 5, 5)
                .addComponent(btn_editar_subcategoria))
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGap(5, 5, 5)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(btn_editar_categoria)
                .addComponent(btn_nova_subcategoria)
                .addComponent(btn_editar_subcategoria))
            .addGap(5, 5, 5)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        // Making painel the content pane is what lets child forms added to it appear inside this
        // window.
        setContentPane(painel);
        pack();
    }

    private void btn_editar_categoriaActionPerformed(ActionEvent evt) {
        if (lista.getSelectedRow() > -1) {
            // The cast holds because GetData stores getInt values, which are boxed as Integer.
            Interface_Editar_Categoria_Sucata.CATEGORIA_ID = (Integer) lista.getValueAt(lista.getSelectedRow(), 0);
            Abre_Tela(new Interface_Editar_Categoria_Sucata(), "Editar Categoria");
        } else {
            JOptionPane.showMessageDialog(null, "Selecione uma categoria!");
        }
    }

    private void btn_editar_subcategoriaActionPerformed(ActionEvent evt) {
        // Rows of a category without subcategories have no subcategory ID.
        if (lista.getSelectedRow() > -1 && lista.getValueAt(lista.getSelectedRow(), 2) != null) {
            // Column 2 holds an Integer from getObject(3, Integer.class), so this cast also holds.
            Interface_Editar_SubCategoria_Sucata.SUB_CATEGORIA_ID = (Integer) lista.getValueAt(lista.getSelectedRow(), 2);
            Abre_Tela(new Interface_Editar_SubCategoria_Sucata(), "Editar Sub-Categoria");
        } else {
            JOptionPane.showMessageDialog(null, "Selecione uma sub-categoria!");
        }
    }

    /**
     * Adds the form to this frame's desktop, centres it, gives it this frame's icon and the given
     * title, shows it and then selects it.
     */
    private void Abre_Tela(JInternalFrame view, String titulo) {
        painel.add(view);
        // For example, with this frame at 710x450 and the form at 400x200, the form is placed at
        // (155,125) on painel. A form larger than this frame gets a negative coordinate.
        Class_Centralize_JInternalFrame.CentralizaInternalFrame(this, view);
        view.setFrameIcon(this.getFrameIcon());
        view.setTitle(titulo);
        view.setVisible(true);
        try {
            // The selection is requested after setVisible. A vetoed selection only produces a
            // dialog, and the form stays open.
            view.setSelected(true);
        } catch (PropertyVetoException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }

    /**
     * Reloads the list of the screen opened last: every category, with one row per subcategory.
     */
    public static void GetData() {
        // The list is reached through the static field, so this reloads the screen opened last.
        DefaultTableModel modelo = (DefaultTableModel) tabela.getModel();
        // Old rows are cleared first, so each reload replaces the list.
        modelo.setRowCount(0);
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select C.PECA_CATEGORIA_ID, PECA_CATEGORIA_DESCR, PECA_SUBCATEGORIA_ID, PECA_SUBCATEGORIA_DESCR, PECA_SUBCATEGORIA_NCM "
                        + "from PECAS_CATEGORIAS C left join PECAS_SUBCATEGORIAS S on S.PECA_CATEGORIA_ID = C.PECA_CATEGORIA_ID "
                        + "order by PECA_CATEGORIA_DESCR, PECA_SUBCATEGORIA_DESCR");
                ResultSet rs = Pstmt.executeQuery()) {
            while (rs.next()) {
                // getObject with Integer.class keeps the SQL null that the left join gives a
                // category with no subcategory; getInt would turn it into 0. That null is what the
                // subcategory edit handler checks for.
                modelo.addRow(new Object[] { rs.getInt(1), rs.getString(2), rs.getObject(3, Integer.class), rs.getString(4), rs.getString(5) });
            }
        } catch (SQLException e) {
            // Errors are only shown in a dialog and are not recorded in ERROS.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}

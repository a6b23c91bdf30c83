/*
 * Swing internal frame that records how many points a chosen product earns in a points program, by
 * inserting an (id, quantity, points) row into PRODUTOS_PONTOS. The id and name text fields are
 * public static so code outside the frame can fill them, while the name field's Enter key only
 * hands its text to a product search through static fields on Interface_Busca_Produto and a shared
 * button. Enter chains from quantity to points and then to the save handler, which validates the
 * three values in order, inserts the row, refreshes the product list in Interface_Programas_Pontos
 * and resets the inputs. Closing the frame through its close action runs that same refresh.
 */
package beltevik;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import keeptoo.KGradientPanel;

import personalizados.IbrOptionpane;
import personalizados.Placeholder;

import plugins.Class_Integer_Document;
import plugins.Class_Quantidade_Document;

import variaveis.Class_Variaveis_Extras;

public class Interface_Novo_Produto extends javax.swing.JInternalFrame {

    /**
     * Builds the component tree first, because the text fields are only assigned inside
     * initComponents. It then puts the caret in the name field, which is where the search flow
     * starts.
     */
    public Interface_Novo_Produto() {
        this.initComponents();
        txt_prod_nome.grabFocus();
    }

    /**
     * Nests the frame as content pane > desktop > gradient panel > titled panel > placeholder row
     * holding the four fields. It also wires every listener and ends with pack, so the frame takes
     * its size from the preferred sizes below rather than from a fixed bound.
     */
    @SuppressWarnings({"unchecked", "removal"})
    private void initComponents() {

        desktop = new javax.swing.JDesktopPane();
        kGradientPanel1 = new keeptoo.KGradientPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel43 = new javax.swing.JLabel();
        jLabel44 = new javax.swing.JLabel();
        placeholder1 = new personalizados.Placeholder();
        txt_prod_id = new javax.swing.JTextField();
        txt_prod_nome = new javax.swing.JTextField();
        txt_prod_qnt = new javax.swing.JTextField();
        txt_prod_pontos = new javax.swing.JTextField();
        jSeparator2 = new javax.swing.JSeparator();
        jSeparator3 = new javax.swing.JSeparator();
        jSeparator4 = new javax.swing.JSeparator();
        jButton1 = new javax.swing.JButton();

        setClosable(true);
        // Only the closing callback does anything, and it delegates to formInternalFrameClosing.
        // The other six methods are empty because the listener interface requires them all.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        desktop.setBackground(new java.awt.Color(255, 255, 255));

        kGradientPanel1.setkEndColor(new java.awt.Color(49, 135, 152));
        kGradientPanel1.setkStartColor(new java.awt.Color(69, 80, 84));

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        // White title text over the gradient, on a rounded light-grey line border, with a
        // transparent panel body (setOpaque(false) below) so the gradient shows through.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 204), 1, true), "Informações do Brinde", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12), new java.awt.Color(255, 255, 255))); // NOI18N
        jPanel2.setOpaque(false);

        jLabel6.setFont(new java.awt.Font("Calibri Light", 0, 20)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("ID:");

        jLabel7.setFont(new java.awt.Font("Calibri Light", 0, 20)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));
        jLabel7.setText("Produto:");

        jLabel43.setFont(new java.awt.Font("Calibri Light", 0, 20)); // NOI18N
        jLabel43.setForeground(new java.awt.Color(255, 255, 255));
        jLabel43.setText("Qntd.");

        jLabel44.setFont(new java.awt.Font("Calibri Light", 0, 20)); // NOI18N
        jLabel44.setForeground(new java.awt.Color(255, 255, 255));
        jLabel44.setText("Nº de Pontos:");

        placeholder1.setOpaque(false);
        placeholder1.setPreferredSize(new java.awt.Dimension(687, 55));

        // Not editable or focusable, so the user can never type an id. Within this class its only
        // write is the clear in Limpa_Dados, so a non-empty id has to be set by other code through
        // the public static field.
        txt_prod_id.setEditable(false);
        txt_prod_id.setFont(new java.awt.Font("Calibri Light", 0, 20)); // NOI18N
        txt_prod_id.setBorder(null);
        txt_prod_id.setFocusable(false);
        txt_prod_id.setOpaque(false);

        txt_prod_nome.setFont(new java.awt.Font("Calibri Light", 0, 20)); // NOI18N
        txt_prod_nome.setBorder(null);
        txt_prod_nome.setOpaque(false);
        // Selecting all on focus lets a new search term overwrite the previous product name
        // instead of being appended to it.
        txt_prod_nome.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txt_prod_nomeFocusGained(evt);
            }
        });
        txt_prod_nome.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_prod_nomeKeyPressed(evt);
            }
        });

        txt_prod_qnt.setFont(new java.awt.Font("Calibri Light", 0, 20)); // NOI18N
        txt_prod_qnt.setHorizontalAlignment(SwingConstants.RIGHT);
        // This text goes into the field's default document, which the next line replaces, so it
        // never reaches the user. The default actually shown is "1000" as
        // Class_Quantidade_Document accepts it.
        txt_prod_qnt.setText("1,000");
        txt_prod_qnt.setBorder(null);
        txt_prod_qnt.setOpaque(false);
        txt_prod_qnt.setDocument(new Class_Quantidade_Document());
        txt_prod_qnt.setText("1000");
        txt_prod_qnt.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txt_prod_qntFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txt_prod_qntFocusLost(evt);
            }
        });
        txt_prod_qnt.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_prod_qntKeyPressed(evt);
            }
        });

        txt_prod_pontos.setFont(new java.awt.Font("Calibri Light", 0, 20)); // NOI18N
        txt_prod_pontos.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_prod_pontos.setText("1");
        txt_prod_pontos.setBorder(null);
        txt_prod_pontos.setOpaque(false);
        // Same pattern as the quantity field. The "1" set before the swap is discarded with the
        // old document, and the "1" after it passes through Class_Integer_Document.
        txt_prod_pontos.setDocument(new Class_Integer_Document());
        txt_prod_pontos.setText("1");
        txt_prod_pontos.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txt_prod_pontosFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txt_prod_pontosFocusLost(evt);
            }
        });
        txt_prod_pontos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_prod_pontosKeyPressed(evt);
            }
        });

        jSeparator2.setForeground(new java.awt.Color(0, 0, 0));
        jSeparator2.setOrientation(SwingConstants.VERTICAL);

        jSeparator3.setForeground(new java.awt.Color(0, 0, 0));
        jSeparator3.setOrientation(SwingConstants.VERTICAL);

        jSeparator4.setForeground(new java.awt.Color(0, 0, 0));
        jSeparator4.setOrientation(SwingConstants.VERTICAL);

        // Lays the four fields out in one row at fixed widths of 63, 371, 138 and 93 pixels,
        // separated by thin vertical separators, with 22 and 20 pixel margins at the ends.
        GroupLayout placeholder1Layout = new GroupLayout(placeholder1);
        placeholder1.setLayout(placeholder1Layout);
        placeholder1Layout.setHorizontalGroup(
            placeholder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(placeholder1Layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(txt_prod_id, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txt_prod_nome, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txt_prod_qnt, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator4, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txt_prod_pontos, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20))
        );
        // The points field is held at 55 pixels and pushed to the bottom by a flexible gap, while
        // the other fields stretch to the row height and the separators sit between container
        // gaps.
        placeholder1Layout.setVerticalGroup(
            placeholder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, placeholder1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(txt_prod_pontos, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
            .addComponent(txt_prod_nome)
            .addComponent(txt_prod_id)
            .addGroup(placeholder1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(placeholder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator2)
                    .addComponent(jSeparator3, GroupLayout.Alignment.TRAILING)
                    .addComponent(jSeparator4, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
            .addComponent(txt_prod_qnt)
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addComponent(placeholder1, GroupLayout.DEFAULT_SIZE, 755, Short.MAX_VALUE)
                        .addGap(5, 5, 5))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addGap(65, 65, 65)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel43)
                        .addGap(54, 54, 54)
                        .addComponent(jLabel44)
                        .addGap(10, 10, 10))))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel44)
                        .addComponent(jLabel43))
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel7)
                        .addComponent(jLabel6)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(placeholder1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        jButton1.setFont(new java.awt.Font("Verdana", 0, 12)); // NOI18N
        jButton1.setForeground(new java.awt.Color(255, 255, 255));
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/salvar_icone.png"))); // NOI18N
        jButton1.setText("Salvar");
        jButton1.setBorder(null);
        jButton1.setContentAreaFilled(false);
        jButton1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The button sits under the titled panel at a fixed 88 by 64 pixels, left-aligned, with
        // its icon above its text.
        GroupLayout kGradientPanel1Layout = new GroupLayout(kGradientPanel1);
        kGradientPanel1.setLayout(kGradientPanel1Layout);
        kGradientPanel1Layout.setHorizontalGroup(
            kGradientPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
        );
        kGradientPanel1Layout.setVerticalGroup(
            kGradientPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(kGradientPanel1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
        );

        desktop.setLayer(kGradientPanel1, JLayeredPane.DEFAULT_LAYER);

        GroupLayout desktopLayout = new GroupLayout(desktop);
        desktop.setLayout(desktopLayout);
        desktopLayout.setHorizontalGroup(
            desktopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(kGradientPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // The gradient panel fills the desktop vertically with no trailing gap, so the gradient
        // reaches the frame's bottom edge.
        desktopLayout.setVerticalGroup(
            desktopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(desktopLayout.createSequentialGroup()
                .addComponent(kGradientPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(desktop)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(desktop)
        );

        // Sizes the frame to the layouts' preferred sizes. The fixed widths in the field row
        // therefore decide how wide the frame is.
        pack();
    }

    /**
     * Runs from the Salvar button and from Enter in the points field, which passes null, so the
     * event argument must stay unused. Checks run in the order id, quantity, points, each with its
     * own message, and the database is only reached when all three pass.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (!txt_prod_id.getText().trim().isEmpty()) {
            // Removes every "." and then turns "," into ".", so a text like "1.234,50" becomes
            // "1234.50" and parses to 1234.5. A text without separators such as "1000" parses to
            // 1000.0, and a result of 0 or less is rejected.
            if (Double.parseDouble(txt_prod_qnt.getText().replace(".", "").replace(",", ".")) > 0) {
                // A cleared points field counts as no points.
                if (!txt_prod_pontos.getText().trim().isEmpty() && Integer.parseInt(txt_prod_pontos.getText().trim()) > 0) {
                    // Try-with-resources closes the statement and then the connection, whether the
                    // insert succeeds or throws.
                    try (Connection conn = Class_Conexao.GetConnection();
                            PreparedStatement pstmt = conn.prepareStatement("insert into PRODUTOS_PONTOS (PROD_PROG_ID_PRODUTO,PROD_PROG_QNT,PROD_PROG_PONTOS) values(?,?,?)")) {
                        // The quantity is parsed again here with the same separator conversion as
                        // the check above, so both always see the same number.
                        pstmt.setInt(1, Integer.parseInt(txt_prod_id.getText().trim()));
                        pstmt.setDouble(2, Double.parseDouble(txt_prod_qnt.getText().replace(".", "").replace(",", ".")));
                        pstmt.setInt(3, Integer.parseInt(txt_prod_pontos.getText().trim()));
                        // The steps after the insert only run if it succeeded. The list in
                        // Interface_Programas_Pontos is refreshed before the fields are cleared,
                        // and focus returns to the name field ready for the next product.
                        pstmt.execute();
                        IbrOptionpane.Show(null, "Produto cadastrado com sucesso!");
                        Interface_Programas_Pontos.Get_Produtos();
                        Limpa_Dados();
                        txt_prod_nome.grabFocus();
                    } catch (SQLException ex) {
                        IbrOptionpane.Show(null, ex.toString());
                        Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "INTERFACE_EDITAR_PRODUTO ", ex.getMessage());
                    }
                } else {
                    IbrOptionpane.Show(null, "A quantidade de pontos deve ser maior que 0!");
                }
            } else {
                IbrOptionpane.Show(null, "A quantidade deve ser maior que 0.00!");
            }
        } else {
            IbrOptionpane.Show(null, "Selecione um produto!");
        }
    }

    /**
     * Refreshes the product list in Interface_Programas_Pontos when the user closes the frame, so
     * it reflects any rows inserted here. Any exception from the refresh is shown and logged
     * rather than allowed to abort the close.
     */
    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
        try {
            Interface_Programas_Pontos.Get_Produtos();
        } catch (Exception ex) {
            IbrOptionpane.Show(null, ex.getMessage());
            Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "INTERFACE_EDITAR_PRODUTO ", ex.getMessage());
        }
    }

    private void txt_prod_nomeFocusGained(java.awt.event.FocusEvent evt) {
        txt_prod_nome.selectAll();
    }

    /**
     * Enter hands the search over to Interface_Busca_Produto by setting static state and clicking
     * a button shared through Class_Variaveis_Extras.
     */
    private void txt_prod_nomeKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Both static fields are set before doClick, because doClick fires the button's action
            // listeners synchronously and they would otherwise read stale values. WINDOW = 1 is
            // set each time because this shared state can also be set by other callers.
            Interface_Busca_Produto.WINDOW = 1;
            Interface_Busca_Produto.FILTRO = txt_prod_nome.getText().trim();
            Class_Variaveis_Extras.btn_buscar_produto.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // dispose on a JInternalFrame fires the closed event, not the closing one. So leaving
            // with Escape skips the list refresh that formInternalFrameClosing does on the close
            // button.
            this.dispose();
        }
    }

    /**
     * Selecting all lets typing replace the preset "1000" quantity in one step.
     */
    private void txt_prod_qntFocusGained(java.awt.event.FocusEvent evt) {
        txt_prod_qnt.selectAll();
    }

    private void txt_prod_qntFocusLost(java.awt.event.FocusEvent evt) {
    }

    private void txt_prod_pontosFocusGained(java.awt.event.FocusEvent evt) {
        txt_prod_pontos.selectAll();
    }

    private void txt_prod_pontosFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * Enter moves focus on to the points field, the next step before saving.
     */
    private void txt_prod_qntKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txt_prod_pontos.grabFocus();
        }
    }

    /**
     * Enter in the last field saves directly, so a user can fill the whole form from the keyboard.
     */
    private void txt_prod_pontosKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jButton1ActionPerformed(null);
        }
    }

    /**
     * Restores the same defaults initComponents sets. Each quantity and points field gets a
     * brand-new document rather than only having its text replaced, so the default text again
     * passes through a fresh Class_Quantidade_Document or Class_Integer_Document. Because the
     * fields are static, this resets whichever instance built them last.
     */
    public void Limpa_Dados() {
        txt_prod_id.setText("");
        txt_prod_nome.setText("");
        txt_prod_qnt.setDocument(new Class_Quantidade_Document());
        txt_prod_qnt.setText("1000");
        txt_prod_pontos.setDocument(new Class_Integer_Document());
        txt_prod_pontos.setText("1");
    }

    private JButton jButton1;
    private JLabel jLabel43;
    private JLabel jLabel44;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel2;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private KGradientPanel kGradientPanel1;
    private Placeholder placeholder1;

    /**
     * Static fields are reassigned each time a frame is constructed, so they always refer to the
     * newest instance's fields. Outside code writing to them therefore affects only that instance.
     */
    public static JTextField txt_prod_id;
    public static JTextField txt_prod_nome;
    /**
     * Protected static, so classes in the same package and subclasses can read or preset the
     * points and quantity text as well.
     */
    protected static JTextField txt_prod_pontos;
    protected static JTextField txt_prod_qnt;

    /**
     * Static like the text fields, so building a new frame replaces the reference held for any
     * earlier one.
     */
    private static JDesktopPane desktop;
}

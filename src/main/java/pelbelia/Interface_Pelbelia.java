/*
 * Lists prescription records joined to their clients in a table inside an internal frame, and
 * launches the screens that create, view, print or remove a record. Busca_Receita and Busca_Data
 * run SQL queries and refill the table model with rows of ID, client name, formatted date and
 * time, observations and status. Typing in the name field does not query again; it swaps in a row
 * sorter that filters rows already loaded. Two radio groups decide what is loaded: one picks the
 * search mode (name or date range) and the other picks the status, which Status() turns into the
 * string the queries use. Most components are static fields, so the static methods and other
 * screens act on whichever instance was built last, and RECEITA_ID passes the chosen record's ID
 * to the helper classes.
 */
package pelbelia;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

@SuppressWarnings("serial")
public class Interface_Pelbelia extends javax.swing.JInternalFrame {
    /**
     * Holds the ID of the receipt the last action used. It is set just before the calls to
     * Class_Busca_Receita, Class_Remove_Receita and Class_Imprime_Pelbelia, and it is public
     * static, so other screens can read it after those calls.
     */
    public static Integer RECEITA_ID;

    /**
     * Builds the screen and loads every record whose status is not "Removido". initComponents must
     * run first because it creates the static components that every later step uses. Name mode is
     * the starting state, so the date pickers are disabled and the name field is enabled.
     */
    public Interface_Pelbelia() {
        initComponents();
        editaTabela();
        focoInit();
        Busca_Receita("Removido");
        corStatus();
        toolTipButton();
        txt_data_inicial.setEnabled(false);
        txt_data_final.setEnabled(false);
        txt_nome_cliente.setEnabled(true);
        rb_nome.setSelected(true);
    }

    /**
     * Creates every component, wires each listener to its handler method and lays out the screen.
     * The frame is selected and made visible here, before the constructor has loaded any data.
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    private void initComponents() {

        grupo_botoes = new javax.swing.ButtonGroup();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        grupo_botoes_status = new javax.swing.ButtonGroup();
        desktop = new javax.swing.JDesktopPane();
        jPanel2 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        // Name search field: its key release handler filters the table, and Enter moves the
        // selection into the table.
        txt_nome_cliente = new app.bolivia.swing.JCTextField();
        rb_data = new javax.swing.JRadioButton();
        rb_todos = new javax.swing.JRadioButton();
        rb_nome = new javax.swing.JRadioButton();
        txt_data_inicial = new com.toedter.calendar.JDateChooser();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txt_data_final = new com.toedter.calendar.JDateChooser();
        btn_busca_data = new javax.swing.JButton();
        cpf = new javax.swing.JLabel();
        rb_aberto = new javax.swing.JRadioButton();
        rb_fechado = new javax.swing.JRadioButton();
        btn_nova_receita = new javax.swing.JButton();
        btn_editar = new javax.swing.JButton();
        btn_imprimir = new javax.swing.JButton();
        btn_remover = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        // Anonymous table subclass that sets each cell's tooltip to the cell's own text as the
        // cell is rendered, so long observations cut off by the column width can be read by
        // hovering.
        tabela_cliente = new javax.swing.JTable() {
            // exibe o conteúdo da célula como tooltip
            @Override
            public java.awt.Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
                Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
                // The check keeps the cast below from failing if a renderer returns a plain AWT
                // component; a null cell value clears the tooltip rather than showing "null".
                if (c instanceof JComponent) {
                    Object o = getValueAt(rowIndex, vColIndex);
                    JComponent jc = (JComponent) c;
                    jc.setToolTipText(o == null ? null : o.toString());
                }
                return c;
            }
        }
        ;

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane2.setViewportView(jTextArea1);

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Prescrições");
        setName("Financeiro"); // NOI18N
        setPreferredSize(new java.awt.Dimension(810, 745));
        // setSelected declares PropertyVetoException, so it needs this try even though the frame
        // is still being built.
        try {
            setSelected(true);
        } catch (java.beans.PropertyVetoException e1) {
            e1.printStackTrace();
        }
        setVisible(true);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        // This panel uses absolute positioning. In each constraint the four numbers are x, y,
        // width and height, and -1 means the component's preferred size.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), "Informações do Cliente", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 14))); // NOI18N
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        txt_nome_cliente.setBackground(new java.awt.Color(34, 102, 145));
        txt_nome_cliente.setBorder(null);
        txt_nome_cliente.setForeground(new java.awt.Color(255, 255, 255));
        txt_nome_cliente.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        txt_nome_cliente.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_nome_cliente.setOpaque(false);
        txt_nome_cliente.setPhColor(new java.awt.Color(255, 255, 255));
        txt_nome_cliente.setPlaceholder("Digite Nome do Cliente");
        txt_nome_cliente.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_nome_clienteActionPerformed(evt);
            }
        });
        txt_nome_cliente.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_nome_clienteKeyPressed(evt);
            }

            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_nome_clienteKeyReleased(evt);
            }
        });
        jPanel1.add(txt_nome_cliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 52, 210, -1));

        rb_data.setBackground(new java.awt.Color(255, 255, 255));
        // grupo_botoes holds only the two search modes, rb_data and rb_nome. The status buttons go
        // into grupo_botoes_status, so choosing a mode and choosing a status do not deselect each
        // other.
        grupo_botoes.add(rb_data);
        rb_data.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        rb_data.setText("Por Data");
        rb_data.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_dataActionPerformed(evt);
            }
        });
        jPanel1.add(rb_data, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, -1, -1));

        rb_todos.setBackground(new java.awt.Color(255, 255, 255));
        // rb_todos, rb_aberto and rb_fechado form the status group. With rb_todos selected,
        // Status() returns "Removido", and the queries then list every record whose status is
        // anything else.
        grupo_botoes_status.add(rb_todos);
        rb_todos.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        rb_todos.setSelected(true);
        rb_todos.setText("Listar Todos");
        rb_todos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_todosActionPerformed(evt);
            }
        });
        jPanel1.add(rb_todos, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 20, -1, -1));

        rb_nome.setBackground(new java.awt.Color(255, 255, 255));
        grupo_botoes.add(rb_nome);
        rb_nome.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        rb_nome.setSelected(true);
        rb_nome.setText("Nome");
        rb_nome.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_nomeActionPerformed(evt);
            }
        });
        jPanel1.add(rb_nome, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        // Both pickers start at the current date, so searching by date without changing them shows
        // only the current day's records.
        txt_data_inicial.setDate(new java.util.Date());
        txt_data_inicial.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jPanel1.add(txt_data_inicial, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 60, 150, 30));

        jLabel4.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        jLabel4.setText("Data Final :");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 50, 80, 50));

        jLabel3.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        jLabel3.setText("Data Inicial :");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 50, -1, 50));

        txt_data_final.setDate(new java.util.Date());
        txt_data_final.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jPanel1.add(txt_data_final, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 60, 140, 30));

        btn_busca_data.setBackground(new java.awt.Color(255, 255, 255));
        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // throws, so every image named here must ship with the application.
        btn_busca_data.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/buscaF230x30.png"))); // NOI18N
        btn_busca_data.setContentAreaFilled(false);
        btn_busca_data.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btn_busca_data.setOpaque(true);
        btn_busca_data.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/buscaF130x30.png"))); // NOI18N
        btn_busca_data.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_busca_dataActionPerformed(evt);
            }
        });
        jPanel1.add(btn_busca_data, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 60, 40, 30));

        cpf.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        cpf.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel1.add(cpf, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 40));

        rb_aberto.setBackground(new java.awt.Color(255, 255, 255));
        grupo_botoes_status.add(rb_aberto);
        rb_aberto.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        rb_aberto.setText("Aberto");
        rb_aberto.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_abertoActionPerformed(evt);
            }
        });
        jPanel1.add(rb_aberto, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 20, -1, 30));

        rb_fechado.setBackground(new java.awt.Color(255, 255, 255));
        grupo_botoes_status.add(rb_fechado);
        rb_fechado.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        rb_fechado.setText("Fechado");
        rb_fechado.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_fechadoActionPerformed(evt);
            }
        });
        jPanel1.add(rb_fechado, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 20, -1, 30));

        btn_nova_receita.setBackground(new java.awt.Color(255, 255, 255));
        btn_nova_receita.setFont(new java.awt.Font("Verdana", 0, 12)); // NOI18N
        btn_nova_receita.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/btnAdd1.png"))); // NOI18N
        btn_nova_receita.setContentAreaFilled(false);
        btn_nova_receita.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btn_nova_receita.setOpaque(true);
        btn_nova_receita.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/btnAdd2.png"))); // NOI18N
        btn_nova_receita.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_nova_receitaActionPerformed(evt);
            }
        });

        btn_editar.setBackground(new java.awt.Color(255, 255, 255));
        btn_editar.setFont(new java.awt.Font("Verdana", 0, 12)); // NOI18N
        btn_editar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/btnEdit1.png"))); // NOI18N
        btn_editar.setContentAreaFilled(false);
        btn_editar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btn_editar.setOpaque(true);
        btn_editar.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/btnEdit2.png"))); // NOI18N
        btn_editar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_editarActionPerformed(evt);
            }
        });

        btn_imprimir.setBackground(new java.awt.Color(255, 255, 255));
        btn_imprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/Imprimir1.png"))); // NOI18N
        btn_imprimir.setContentAreaFilled(false);
        btn_imprimir.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/Imprimir2.png"))); // NOI18N
        btn_imprimir.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_imprimirActionPerformed(evt);
            }
        });

        btn_remover.setBackground(new java.awt.Color(255, 255, 255));
        btn_remover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/Remover1.png"))); // NOI18N
        btn_remover.setContentAreaFilled(false);
        btn_remover.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btn_remover.setOpaque(true);
        btn_remover.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/deleteVermelho.png"))); // NOI18N
        btn_remover.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_removerActionPerformed(evt);
            }
        });

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), "Receitas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 14))); // NOI18N
        jPanel4.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        jPanel4.setPreferredSize(new java.awt.Dimension(810, 321));

        // Five-column model filled by Busca_Receita and Busca_Data. Column 0 holds the record ID
        // that the edit, print and remove handlers parse, and column 4 holds the status that the
        // remove handler and corStatus check.
        tabela_cliente.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{

                },
                new String[]{
                        "ID", "Cliente", "Data/Hora Entrada", "Observações", "Status"
                }
        ) {
            // Every column is read-only, so a double click never starts a cell editor and reaches
            // tabela_clienteMouseClicked, which opens the record.
            boolean[] canEdit = new boolean[]{
                    false, false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tabela_cliente.setRowHeight(20);
        tabela_cliente.setSelectionBackground(new java.awt.Color(204, 255, 255));
        tabela_cliente.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabela_clienteMouseClicked(evt);
            }
        });
        tabela_cliente.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tabela_clienteKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tabela_cliente);
        // Widths add up to 1500, wider than the default frame. Columns 0, 1, 3 and 4 cannot be
        // resized by the user; only the date column can.
        if (tabela_cliente.getColumnModel().getColumnCount() > 0) {
            tabela_cliente.getColumnModel().getColumn(0).setResizable(false);
            tabela_cliente.getColumnModel().getColumn(0).setPreferredWidth(150);
            tabela_cliente.getColumnModel().getColumn(1).setResizable(false);
            tabela_cliente.getColumnModel().getColumn(1).setPreferredWidth(500);
            tabela_cliente.getColumnModel().getColumn(2).setPreferredWidth(300);
            tabela_cliente.getColumnModel().getColumn(3).setResizable(false);
            tabela_cliente.getColumnModel().getColumn(3).setPreferredWidth(400);
            tabela_cliente.getColumnModel().getColumn(4).setResizable(false);
            tabela_cliente.getColumnModel().getColumn(4).setPreferredWidth(150);
        }

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1)
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The four action buttons sit side by side with zero gaps under the two panels, with space
        // left over on the right.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(btn_nova_receita, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(btn_editar, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(btn_imprimir, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(btn_remover, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE)
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(9, 9, 9)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(btn_remover, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btn_imprimir, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btn_editar, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btn_nova_receita, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The desktop pane fills the whole frame and holds jPanel2 on its default layer. The
        // frames opened by the buttons are added to this same pane, so they appear inside this
        // frame on top of the list.
        GroupLayout desktopLayout = new GroupLayout(desktop);
        desktop.setLayer(jPanel2, JLayeredPane.DEFAULT_LAYER);
        desktop.setLayout(desktopLayout);
        desktopLayout.setHorizontalGroup(
                desktopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        desktopLayout.setVerticalGroup(
                desktopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(desktop)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(desktop)
                                .addGap(0, 0, 0))
        );

        // pack sizes the frame from the preferred sizes, starting from the 810 by 745 set above.
        pack();
    }

    /**
     * Opens an empty record form inside this frame's desktop pane. The form is centered first, but
     * setLocation runs later, so it always ends up at (2, 30). Its resize, maximize and iconify
     * options are turned off inside the same try as setSelected, so a veto thrown there skips them
     * too.
     */
    private void btn_nova_receitaActionPerformed(java.awt.event.ActionEvent evt) {

        JInternalFrame view = new Interface_Receita();

        desktop.add(view);
        Class_Centralize_JInternalFrame.CentralizaInternalFrame(view, view);
        view.setFrameIcon(this.getFrameIcon());
        view.setTitle("Receituário");
        try {
            view.setSelected(true);
            view.setResizable(false);
            view.setMaximizable(false);
            view.setIconifiable(false);
        } catch (java.beans.PropertyVetoException ex) {
            Logger.getLogger(Interface_Pelbelia.class.getName()).log(Level.SEVERE, null, ex);
        }
        view.setVisible(true);
        view.setLocation(2, 30);
        // The focus target is a static field of the new form, reached through the class rather
        // than the view reference.
        Interface_Receita.txt_nome_cliente.grabFocus();
    }

    /**
     * Opens the view screen for the selected row. When nothing is selected, getSelectedRow returns
     * -1 and a message is shown instead.
     */
    private void btn_editarActionPerformed(java.awt.event.ActionEvent evt) {
        if (tabela_cliente.getSelectedRow() > -1) {
            JInternalFrame view = new Interface_Visualizar_Receita();

            desktop.add(view);
            Class_Centralize_JInternalFrame.CentralizaInternalFrame(view, view);
            view.setFrameIcon(this.getFrameIcon());
            view.setTitle("Visualizar Receita");
            try {
                view.setSelected(true);
            } catch (java.beans.PropertyVetoException ex) {
                Logger.getLogger(Interface_Pelbelia.class.getName()).log(Level.SEVERE, null, ex);
            }
            view.setLocation(2, 30);
            view.setVisible(true);
            view.setResizable(false);
            view.setMaximizable(false);
            view.setIconifiable(false);
            //carrega o id da receita e chama o método para atualizar os campos na tela "Interface_Visualizar_Receita"
            RECEITA_ID = Integer.parseInt(String.valueOf(tabela_cliente.getValueAt(tabela_cliente.getSelectedRow(), 0)));
            Class_Busca_Receita.Busca_Receita(RECEITA_ID);
            Interface_Visualizar_Receita.txt_nome_cliente.grabFocus();
        } else {
            JOptionPane.showMessageDialog(null, "Selecione uma receita para editar!");
        }
    }

    private void rb_nomeActionPerformed(java.awt.event.ActionEvent evt) {
        txt_nome_cliente.grabFocus();
        txt_data_inicial.setEnabled(false);
        txt_data_final.setEnabled(false);
        txt_nome_cliente.setEnabled(true);

        // rb_data is already deselected at this point, so this call takes its plain reload branch.
        rb_todosActionPerformed(null);
        Busca_Receita("Removido");
        rb_todos.setSelected(true);
    }

    /**
     * Reloads with the status Status() reports. In date mode it goes on to
     * btn_busca_dataActionPerformed, which replaces the rows with only those inside the chosen
     * dates.
     */
    private void rb_todosActionPerformed(java.awt.event.ActionEvent evt) {
        if (rb_data.isSelected()) {
            Busca_Receita(Status());
            btn_busca_dataActionPerformed(null);
        } else {
            Busca_Receita(Status());
        }
    }

    /**
     * Switches to date search: both pickers on, name text cleared and the field disabled. The list
     * is loaded with every non-removed record in the range.
     */
    private void rb_dataActionPerformed(java.awt.event.ActionEvent evt) {
        txt_data_inicial.setEnabled(true);
        txt_data_final.setEnabled(true);
        txt_nome_cliente.setText("");
        txt_nome_cliente.setEnabled(false);
        rb_aberto.setSelected(false);
        rb_fechado.setSelected(false);
        Busca_Data("Removido");
        // rb_data is selected by now, so this runs the date branch of rb_todosActionPerformed with
        // whatever Status() returns.
        rb_todosActionPerformed(null);
    }

    /**
     * Runs on every key release. It uppercases the text, strips symbols, writes the cleaned text
     * back, and then filters the loaded rows without querying the database.
     */
    private void txt_nome_clienteKeyReleased(java.awt.event.KeyEvent evt) {
        txt_nome_cliente.setText(txt_nome_cliente.getText().toUpperCase());
        //evita que sejam inseridos símbolos nos campos de texto
        String replace = txt_nome_cliente.getText();
        replace = replace.replaceAll("[+=*&;%$#@!¨]", "");//remove os símbolos
        replace = replace.replaceAll("['\"]", "");
        replace = replace.replaceAll("\\[", "");
        replace = replace.replaceAll("\\]", "");
        replace = replace.replaceAll("[<>()\\{\\}]", "");
        replace = replace.replaceAll("['\\\\()|+*?^~ªº¹²³£¢¬]", "");
        // Any character outside the range '!' to 'ÿ' (space, tab, or anything above 'ÿ') becomes
        // one space. The first alternative matches two such characters with nothing between them
        // outside ' ' to 'ÿ', so typing "A  B" leaves "A B": a second space collapses into the
        // first as it is typed.
        replace = replace.replaceAll("[^!-ÿ]{1}[^ -ÿ]{0,}[^!-ÿ]{1}|[^!-ÿ]{1}", " ");
        txt_nome_cliente.setText(replace);

        DefaultTableModel model = (DefaultTableModel) tabela_cliente.getModel();
        // A new sorter replaces the one installed by editaTabela, so each key release resets any
        // header sort the user applied.
        TableRowSorter sorter = new TableRowSorter(model);
        tabela_cliente.setRowSorter(sorter);
        String text = txt_nome_cliente.getText();

        // Filtering only applies in name mode; in date mode the field is disabled and empty.
        if (rb_nome.isSelected()) {
            // regexFilter uses find, so the text can match anywhere in the cell, and "(?i)"
            // ignores case. For example, "12" first keeps IDs 12, 112 and 120. getRowCount counts
            // rows after filtering, so when no ID matches, the same text is tried against client
            // names in column 1.
            sorter.setRowFilter(RowFilter.regexFilter("(?i)" + text, 0));
            if (tabela_cliente.getRowCount() == 0) {
                sorter.setRowFilter(RowFilter.regexFilter("(?i)" + text, 1));
            }
        }
    }

    /**
     * A final date is required in both modes. In date mode it runs the range search with the
     * current status; in name mode it reloads by status only and does not use the dates. An empty
     * initial date is not checked here, and Busca_Data then leaves the table empty.
     */
    private void btn_busca_dataActionPerformed(java.awt.event.ActionEvent evt) {

        if (txt_data_final.getDate() != null) {
            if (rb_data.isSelected()) {
                Busca_Data(Status());
            } else {
                if (rb_nome.isSelected()) {
                    Busca_Receita(Status());
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "Informe uma data Final");
        }

    }

    private void txt_nome_clienteActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Only rows whose status column reads exactly "Fechado" can be removed; any other status gets
     * the refusal message. After removal the list is reloaded with the status the radio buttons
     * choose, using the same mapping as Status().
     */
    private void btn_removerActionPerformed(java.awt.event.ActionEvent evt) {
        if (tabela_cliente.getSelectedRow() < 0) {
            JOptionPane.showMessageDialog(null, "Selecione uma receita para remover!");
            return;
        }
        // Both cells are read through the view row index, so they belong to the row that is
        // visibly selected.
        String id_receita = String.valueOf(tabela_cliente.getValueAt(tabela_cliente.getSelectedRow(), 0));
        String status = String.valueOf(tabela_cliente.getValueAt(tabela_cliente.getSelectedRow(), 4));
        if (status.equals("Fechado")) {
            RECEITA_ID = Integer.parseInt(id_receita);
            Class_Remove_Receita.Remove_Receita(RECEITA_ID, status);
            JOptionPane.showMessageDialog(null, "Receita Removida!");

            String status_busca = "Removido";
            if (rb_fechado.isSelected()) {
                status_busca = "Fechado";
            } else if (rb_aberto.isSelected()) {
                status_busca = "Aberto";
            }
            Busca_Receita(status_busca);
        } else {
            JOptionPane.showMessageDialog(null, "Não é possível remover uma receita em aberto!");
        }

    }

    /**
     * Needs a selected row. Stores its ID in RECEITA_ID and hands it to the print helper; the list
     * itself is not reloaded.
     */
    private void btn_imprimirActionPerformed(java.awt.event.ActionEvent evt) {
        if (tabela_cliente.getSelectedRow() < 0) {
            JOptionPane.showMessageDialog(null, "Selecione uma receita para imprimir!");
            return;
        }
        String id_receita = String.valueOf(tabela_cliente.getValueAt(tabela_cliente.getSelectedRow(), 0));
        RECEITA_ID = Integer.parseInt(id_receita);

        Class_Imprime_Pelbelia.Imprime_Pelbelia(RECEITA_ID);
    }

    private void txt_nome_clienteKeyPressed(java.awt.event.KeyEvent evt) {
        // Enter selects the first row, if there is one, and moves focus to the table, where a
        // second Enter opens that receipt.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && tabela_cliente.getRowCount() > 0) {
            tabela_cliente.addColumnSelectionInterval(0, 0);
            tabela_cliente.addRowSelectionInterval(0, 0);
            tabela_cliente.grabFocus();
        }
    }

    /**
     * Enter on the table opens the view screen for the selected row, the same way
     * btn_editarActionPerformed does, and shows a message when no row is selected.
     */
    private void tabela_clienteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            if (tabela_cliente.getSelectedRow() > -1) {
                JInternalFrame view = new Interface_Visualizar_Receita();

                desktop.add(view);
                Class_Centralize_JInternalFrame.CentralizaInternalFrame(view, view);
                view.setFrameIcon(this.getFrameIcon());
                view.setTitle("Visualizar Receita");
                try {
                    view.setSelected(true);
                } catch (java.beans.PropertyVetoException ex) {
                    Logger.getLogger(Interface_Pelbelia.class.getName()).log(Level.SEVERE, null, ex);
                }
                view.setLocation(2, 30);
                view.setVisible(true);
                view.setResizable(false);
                view.setMaximizable(false);
                view.setIconifiable(false);
                //carrega o id da receita e chama o método para atualizar os campos na tela "Interface_Visualizar_Receita"
                RECEITA_ID = Integer.parseInt(String.valueOf(tabela_cliente.getValueAt(tabela_cliente.getSelectedRow(), 0)));
                Class_Busca_Receita.Busca_Receita(RECEITA_ID);
                Interface_Visualizar_Receita.txt_nome_cliente.grabFocus();
                // After the screen opens, row 0 and column 0 are added to the table's selection;
                // the earlier selection is kept.
                tabela_cliente.addColumnSelectionInterval(0, 0);
                tabela_cliente.addRowSelectionInterval(0, 0);
            } else {
                JOptionPane.showMessageDialog(null, "Selecione uma receita para editar!");
            }
        }
    }

    /**
     * Choosing "Aberto" reloads the list with that status. In name mode the last call reloads by
     * status again; in date mode the list ends up limited to the chosen dates.
     */
    private void rb_abertoActionPerformed(java.awt.event.ActionEvent evt) {
        if (rb_data.isSelected()) {
            Busca_Receita(Status());
            btn_busca_dataActionPerformed(null);
        } else {
            Busca_Receita(Status());
        }
        btn_busca_dataActionPerformed(null);
    }

    /**
     * Same steps as rb_abertoActionPerformed, with "Fechado" as the status Status() returns.
     */
    private void rb_fechadoActionPerformed(java.awt.event.ActionEvent evt) {
        if (rb_data.isSelected()) {
            Busca_Receita(Status());
            btn_busca_dataActionPerformed(null);
        } else {
            Busca_Receita(Status());
        }
        btn_busca_dataActionPerformed(null);
    }

    /**
     * A double click goes through the edit handler, so it opens the record under the current
     * selection and shows the same message when none is selected.
     */
    private void tabela_clienteMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            btn_editarActionPerformed(null);
        }
    }

    /**
     * Empties the table and refills it from the database, newest first. "Removido" is read as
     * "every status except Removido", and any other value selects exactly that status. For
     * example, "Aberto" lists only open records and "Removido" lists both open and closed ones.
     * Being static, it fills the table of the instance built last, and other screens can call it
     * to refresh the list.
     */
    public static void Busca_Receita(String status) {

        // Dates are shown as day/month/year followed by hours and minutes, so the date column
        // sorts as text, not by time.
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm");
        DefaultTableModel table = (DefaultTableModel) tabela_cliente.getModel();
        // Clearing first means a failed query leaves an empty table, or only the rows added before
        // the failure.
        table.setNumRows(0);

        String sql = null;
        if (status.equals("Removido")) {
            sql = "SELECT * FROM CLIENTES INNER JOIN PELBELIA ON CLIENTES.CLIENTE_ID = PELBELIA.PRESC_CLIENTE_ID where PRESC_STATUS<>'" + status + "' ORDER BY PRESC_DATA desc";
        } else {

            sql = "SELECT * FROM CLIENTES INNER JOIN PELBELIA ON CLIENTES.CLIENTE_ID = PELBELIA.PRESC_CLIENTE_ID where PRESC_STATUS='" + status + "' ORDER BY PRESC_DATA desc";
        }

        // Connection, statement and result set are closed in reverse order when the block ends,
        // whether it finishes or throws.
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement(sql);
                ResultSet rs = Pstmt.executeQuery()) {
            while (rs.next()) {
                String nome = rs.getString("CLIENTE_NOME");
                Integer id_receita = rs.getInt("PRESC_ID");
                String data = df.format(rs.getTimestamp("PRESC_DATA"));
                String obs = rs.getString("PRESC_OBS");
                // The parameter is reused to hold each row's own status, so from here on it no
                // longer holds the filter value.
                status = rs.getString("PRESC_STATUS");
                table.addRow(new Object[]{id_receita, nome, data, obs, status});

            }
        } catch (SQLException ex) {
            System.out.println("Busca_Todos () error: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Lists records whose date, with the time dropped, lies between the two picker dates,
     * including both ends, filtered by status the same way as Busca_Receita. For example, with
     * both pickers on the same day, every record from that day is listed. If either picker is
     * empty, the table is cleared and stays empty.
     */
    public void Busca_Data(String status) {

        Busca_Receita(status);

        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm");
        // The pickers are formatted as year.month.day text for the BETWEEN comparison, while the
        // table keeps the day/month/year display format.
        java.text.SimpleDateFormat df3 = new java.text.SimpleDateFormat("yyyy.MM.dd");
        String data_Inicial = txt_data_inicial.getDate() == null ? null : df3.format(txt_data_inicial.getDate());
        String data_Final = txt_data_final.getDate() == null ? null : df3.format(txt_data_final.getDate());
        DefaultTableModel table = (DefaultTableModel) tabela_cliente.getModel();
        table.setNumRows(0);

        // The query below runs on the connection stored in Class_Salva_Receita.conn, so a date
        // search with both dates set replaces that shared field; the search closes it.
        if (data_Inicial != null && data_Final != null) {

            try (Connection conn = Class_Salva_Receita.conn = Class_Conexao.GetConnection()) {
                String sql = null;
                // Status() only returns "Removido", "Aberto" or "Fechado", which are the three
                // cases this chain handles.
                if (status.equals("Removido")) {

                    sql = "SELECT * FROM CLIENTES INNER JOIN PELBELIA ON CLIENTES.CLIENTE_ID = PELBELIA.PRESC_CLIENTE_ID WHERE cast(PRESC_DATA as date) BETWEEN '" + data_Inicial + "' AND '" + data_Final + "' AND PRESC_STATUS<>'" + status + "' ORDER BY PRESC_DATA desc";
                } else if (status.equals("Aberto") || status.equals("Fechado")) {

                    sql = "SELECT * FROM CLIENTES INNER JOIN PELBELIA ON CLIENTES.CLIENTE_ID = PELBELIA.PRESC_CLIENTE_ID WHERE cast(PRESC_DATA as date) BETWEEN '" + data_Inicial + "' AND '" + data_Final + "' AND PRESC_STATUS='" + status + "' ORDER BY PRESC_DATA desc";
                }
                PreparedStatement Pstmt = Class_Salva_Receita.conn.prepareStatement(sql);
                ResultSet rs = Pstmt.executeQuery();
                while (rs.next()) {
                    String nome = rs.getString("CLIENTE_NOME");
                    Integer id_receita = rs.getInt("PRESC_ID");
                    String data = df.format(rs.getTimestamp("PRESC_DATA"));
                    String obs = rs.getString("PRESC_OBS");
                    status = rs.getString("PRESC_STATUS");
                    table.addRow(new Object[]{id_receita, nome, data, obs, status});

                }
                rs.close();
                Pstmt.close();
            } catch (SQLException ex) {
                System.out.println("Busca_Data () error: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    public String Status() {
        String status = "Removido";
        if (rb_fechado.isSelected()) {
            status = "Fechado";
        } else if (rb_aberto.isSelected()) {
            status = "Aberto";
        }
        return status;
    }

    /**
     * Installs one renderer for the Object class. DefaultTableModel reports Object for every
     * column, so the renderer handles every cell and colors it by its exact text.
     */
    private void corStatus() {
        // Definindo o renderizador da tabela
        // para a interface padrão (Object)
        tabela_cliente.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            // Sobrescrevendo o método para pegar o valor da célula
            @Override
            public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Pegando o componente padrão
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                // Reads the same cell the value argument describes, using view indices, so it
                // stays right while the table is sorted or filtered.
                String novoValor = String.valueOf(tabela_cliente.getValueAt(row, column));

                // Every case sets a color, so the shared renderer component never carries the
                // previous cell's color over to the next one. A name or observation that equals
                // one of these words gets that color too.
                switch (novoValor) {
                    case "Fechado":
                        // Texto em vermelho escuro
                        setForeground(Color.RED.darker());
                        break;
                    case "Aberto":
                        // Texto em verde escuro
                        setForeground(Color.GREEN.darker());
                        break;
                    case "Removido":
                        // Texto em cinza escuro
                        setForeground(Color.GRAY.darker());
                        break;
                    default:
                        // Texto em preto
                        setForeground(Color.BLACK.darker());
                        break;
                }
                // Retornando o componente já alterado
                return this;
            }
        });
    }

    /**
     * Static so it can be called without an instance; it focuses the name field of the instance
     * built last.
     */
    public static void focoInit() {
        txt_nome_cliente.grabFocus();
    }

    /**
     * Sets the hover texts for the buttons, radio buttons and inputs. The name field's text says
     * an ID works too, which matches the column 0 filter in txt_nome_clienteKeyReleased.
     */
    public void toolTipButton() {
        btn_nova_receita.setToolTipText("Nova Receita");
        btn_busca_data.setToolTipText("Buscar entre datas");
        btn_editar.setToolTipText("Editar Receita");
        btn_imprimir.setToolTipText("Imprimir");
        btn_remover.setToolTipText("Remover");
        txt_nome_cliente.setToolTipText("Digite nome do cliente ou Nº da receita");
        rb_aberto.setToolTipText("receitas abertas");
        rb_data.setToolTipText("Pesquisar por data");
        rb_todos.setToolTipText("Listar todos");
        rb_fechado.setToolTipText("receitas fechadas");
        rb_nome.setToolTipText("Buscar por nome");
        txt_data_inicial.setToolTipText("Data Inicial");
        txt_data_final.setToolTipText("Data Final");

    }

    /**
     * Installs the first row sorter, so clicking a header sorts the loaded rows, and styles the
     * header, the table font and the gray area shown below the last row.
     */
    private void editaTabela() {
        DefaultTableModel model = (DefaultTableModel) tabela_cliente.getModel();
        TableRowSorter sorter = new TableRowSorter(model);
        tabela_cliente.setRowSorter(sorter);
        tabela_cliente.getTableHeader().setFont(new java.awt.Font("Verdana", Font.BOLD, 12));
        tabela_cliente.getTableHeader().setOpaque(false);
        tabela_cliente.getTableHeader().setBackground(new Color(34, 102, 145));
        tabela_cliente.getTableHeader().setForeground(new Color(250, 250, 250));
        jScrollPane1.getViewport().setBackground(new Color(204, 204, 204));
        tabela_cliente.setFont(new java.awt.Font("Verdana", Font.PLAIN, 14));
    }

    private void editaDataChooser() {

        //Muda cor do jDateChooser para ficar igual ao tema
        txt_data_inicial.getDateEditor().getUiComponent().setBackground(new Color(34, 102, 145));
        txt_data_inicial.getDateEditor().getUiComponent().setOpaque(true);
        txt_data_inicial.getDateEditor().getUiComponent().setForeground(new Color(250, 250, 250));
        txt_data_inicial.getDateEditor().getUiComponent().setBorder(new javax.swing.border.EmptyBorder(0, 0, 0, 0));
        txt_data_final.getDateEditor().getUiComponent().setBackground(new Color(34, 102, 145));
        txt_data_final.getDateEditor().getUiComponent().setOpaque(true);
        txt_data_final.getDateEditor().getUiComponent().setForeground(new Color(250, 250, 250));
        txt_data_final.getDateEditor().getUiComponent().setBorder(new javax.swing.border.EmptyBorder(0, 0, 0, 0));

    }
    // Variables declaration - do not modify
    private javax.swing.JButton btn_busca_data;
    private javax.swing.JButton btn_editar;
    private javax.swing.JButton btn_imprimir;
    private javax.swing.JButton btn_nova_receita;
    private javax.swing.JButton btn_remover;
    private javax.swing.JLabel cpf;
    private javax.swing.JDesktopPane desktop;
    private javax.swing.ButtonGroup grupo_botoes;
    private javax.swing.ButtonGroup grupo_botoes_status;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JRadioButton rb_aberto;
    /**
     * The static components are shared by every instance: building a new screen replaces them, and
     * the static methods always use the latest ones.
     */
    protected static javax.swing.JRadioButton rb_data;
    private javax.swing.JRadioButton rb_fechado;
    protected static javax.swing.JRadioButton rb_nome;
    protected static javax.swing.JRadioButton rb_todos;
    protected static javax.swing.JTable tabela_cliente;
    protected static com.toedter.calendar.JDateChooser txt_data_final;
    protected static com.toedter.calendar.JDateChooser txt_data_inicial;
    /**
     * Public so other screens can read or focus this field directly, the same way this class
     * focuses the fields of the screens it opens.
     */
    public static app.bolivia.swing.JCTextField txt_nome_cliente;
    // End of variables declaration

}

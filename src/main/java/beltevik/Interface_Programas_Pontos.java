package beltevik;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import personalizados.IbrOptionpane;

import plugins.Class_Txt_Numeros;

import principal.Interface_Principal;

import variaveis.Class_Variaveis_Extras;

/**
 * Points programme: the client typed by code (Enter loads) and the grid of products he can redeem
 * with his balance.
 */
public class Interface_Programas_Pontos extends JInternalFrame {

    /**
     * The screen last opened; Get_Produtos and Brinde_Pontos reload it while it is open.
     */
    private static Interface_Programas_Pontos tela = null;

    public Interface_Programas_Pontos() {
        initComponents();
        tela = this;
    }

    private void initComponents() {
        jLabel1 = new JLabel("Cliente:");
        txt_cliente = new Class_Txt_Numeros(9);
        lbl_cliente = new JLabel(" ");
        jButton1 = new JButton("Novo Produto");
        scroll = new JScrollPane();

        setClosable(true);
        setTitle("Programa de Pontos");
        jLabel1.setFont(new Font("Verdana", 0, 14));
        txt_cliente.setFont(new Font("Verdana", 0, 14));
        lbl_cliente.setFont(new Font("Verdana", 0, 14));
        txt_cliente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Carrega();
                }
            }
        });
        jButton1.addActionListener(evt -> Interface_Principal.Abre(new Interface_Novo_Produto()));
        scroll.setPreferredSize(new Dimension(1200, 650));
        scroll.getVerticalScrollBar().setUnitIncrement(20);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addComponent(jLabel1)
                        .addComponent(txt_cliente, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lbl_cliente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton1))
                .addComponent(scroll));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1)
                        .addComponent(txt_cliente).addComponent(lbl_cliente).addComponent(jButton1))
                .addComponent(scroll));
        pack();
    }

    /**
     * Reads the name and balance of the client in the code field and builds the grid with that
     * balance. A client with no row in BELTEVIK has 0 points.
     */
    private void Carrega() {
        if (txt_cliente.getText().trim().isEmpty()) {
            return;
        }
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select CLIENTE_NOME, PROG_PONTOS from CLIENTES left join BELTEVIK on PROG_ID_CLIENTE=CLIENTE_ID where CLIENTE_ID=?")) {
            Pstmt.setInt(1, Integer.parseInt(txt_cliente.getText().trim()));
            try (ResultSet rs = Pstmt.executeQuery()) {
                if (rs.next()) {
                    // Class_Exibe_Produtos reads both only while it is built.
                    Class_Exibe_Produtos.PONTOS = rs.getInt(2);
                    Class_Exibe_Produtos.CLIENTE_ID = Integer.parseInt(txt_cliente.getText().trim());
                    lbl_cliente.setText(rs.getString(1) + " - Saldo: " + rs.getInt(2) + " pontos");
                    scroll.setViewportView(new Class_Exibe_Produtos());
                    Class_Exibe_Produtos.RepaintLabels();
                } else {
                    IbrOptionpane.Show(null, "Cliente não encontrado!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "INTERFACE_PROGRAMAS_PONTOS", e.getMessage());
            IbrOptionpane.Show(null, e.toString());
        }
    }

    /**
     * Rebuilds the grid for the client on the open screen; does nothing when no screen is open or
     * no client is loaded.
     */
    public static void Get_Produtos() {
        if (tela != null && !tela.isClosed()) {
            tela.Carrega();
        }
    }

    /**
     * Action of btn_brinde_pontos, clicked by Class_Exibe_Produtos after a redemption: tells which
     * product went to which client and the balance left, then reloads the screen for that client.
     */
    public static void Brinde_Pontos() {
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select PRODUTO_DESCRICAO, CLIENTE_NOME, PROG_PONTOS from PRODUTOS, CLIENTES left join BELTEVIK on PROG_ID_CLIENTE=CLIENTE_ID where PRODUTO_ID=? and CLIENTE_ID=?")) {
            Pstmt.setInt(1, Class_Variaveis_Extras.produto_id);
            Pstmt.setInt(2, Class_Variaveis_Extras.cliente_id);
            try (ResultSet rs = Pstmt.executeQuery()) {
                if (rs.next()) {
                    IbrOptionpane.Show(null, "Produto " + rs.getString(1) + " resgatado para o cliente " + rs.getString(2)
                            + "!\nSaldo restante: " + rs.getInt(3) + " pontos");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Class_Save_Erros.Save_Erros("PROGRAMA PONTOS", "INTERFACE_PROGRAMAS_PONTOS", e.getMessage());
            IbrOptionpane.Show(null, e.toString());
        }
        if (tela != null && !tela.isClosed()) {
            tela.txt_cliente.setText(String.valueOf(Class_Variaveis_Extras.cliente_id));
            tela.Carrega();
        }
    }

    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel lbl_cliente;
    private JScrollPane scroll;
    private JTextField txt_cliente;
}

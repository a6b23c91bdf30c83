/*
 * Fills a unit combo box from PRODUTOS_UNIDADES and maps a chosen abbreviation back to its id.
 * ComboBoxUnidadeAdd rebuilds the box and two static lists kept index-aligned. ComboBoxUnidade
 * looks up a name in those lists and writes the matching id into a text field, so it finds nothing
 * until the load has run.
 */
package torlemex;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class Class_Seleciona_Combo_Box {
    
    /**
     * Entry i of NAMES_UNIDADE is the abbreviation whose id is entry i of IDS_UNIDADE. Every
     * loaded box shares these lists and reloads them.
     */
    protected static List<String> NAMES_UNIDADE = new ArrayList<>();
    protected static List<String> IDS_UNIDADE = new ArrayList<>();

         
    //***** BUSCA PRODUTO_UNIDADE ID *****
    protected static void ComboBoxUnidade(JTextField field, String filtro) {
        try {
            if (NAMES_UNIDADE.contains(filtro)) {
                 // indexOf takes the first match, so duplicate abbreviations resolve to the first
                 // loaded id. An unknown name, including the blank first item, which is never
                 // added to the lists, clears the field.
                 field.setText(IDS_UNIDADE.get(NAMES_UNIDADE.indexOf(filtro)));
            } else {
                field.setText("");
            }
        }catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }

    //***** ADICIONA PRODUTO_UNIDADES AO COMBO BOX *****
    protected static void ComboBoxUnidadeAdd(JComboBox box) {
        try {
            box.removeAllItems();
            box.addItem("");

            NAMES_UNIDADE.clear();
            IDS_UNIDADE.clear();
            
            try (Connection conn = Class_Conexao.GetConnection();
                    PreparedStatement Pstmt = conn.prepareStatement( "select PRODUTO_UN_SIGLA, PRODUTO_UN_ID from PRODUTOS_UNIDADES");            
                    ResultSet rs = Pstmt.executeQuery()) {
                            
                while (rs.next()) {
                    box.addItem(rs.getString(1));
                    NAMES_UNIDADE.add(rs.getString(1));
                    IDS_UNIDADE.add(rs.getString(2));
                }
            }
            
        }catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }
    
}

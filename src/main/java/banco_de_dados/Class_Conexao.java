package banco_de_dados;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a new connection to the program's database for every call; callers close it. The URL, user
 * and password come from the system properties db.url, db.user and db.password, which default to
 * the database on this machine that scripts/banco.sh creates. A failure to connect is thrown
 * unchecked, since some callers hold no SQLException handler.
 */
public class Class_Conexao {

    public static Connection GetConnection() {
        try {
            return DriverManager.getConnection(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/loja"),
                    System.getProperty("db.user", "loja"), System.getProperty("db.password", "loja"));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}

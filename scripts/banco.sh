#!/usr/bin/env bash
# Starts the local MariaDB server (Debian's mariadb-server) and creates the program's database
# (loja, loaded once) and the tests' one (loja_teste, loaded anew on every run), both for the
# user loja with password loja.
set -e
cd "$(dirname "$0")/.."
if ! mysqladmin ping --silent >/dev/null 2>&1; then
    service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
    for i in $(seq 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
schema=src/main/resources/banco_de_dados/schema.sql
mysql -e "CREATE USER IF NOT EXISTS 'loja'@'localhost' IDENTIFIED BY 'loja';
    GRANT ALL ON loja.* TO 'loja'@'localhost'; GRANT ALL ON loja_teste.* TO 'loja'@'localhost';
    DROP DATABASE IF EXISTS loja_teste; CREATE DATABASE loja_teste CHARACTER SET utf8mb4;"
mysql loja_teste < "$schema"
if ! mysql -e "USE loja" 2>/dev/null; then
    mysql -e "CREATE DATABASE loja CHARACTER SET utf8mb4"
    mysql loja < "$schema"
fi

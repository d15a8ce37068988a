#!/usr/bin/env bash
# Creates the database (anew) and user of application.properties on this machine's MariaDB and loads the schema.
set -euo pipefail
cd "$(dirname "$0")/.."
mariadb <<'SQL'
DROP DATABASE IF EXISTS merchant;
CREATE DATABASE merchant DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'merchant'@'localhost' IDENTIFIED BY 'merchant';
CREATE USER IF NOT EXISTS 'merchant'@'127.0.0.1' IDENTIFIED BY 'merchant';
GRANT ALL ON merchant.* TO 'merchant'@'localhost';
GRANT ALL ON merchant.* TO 'merchant'@'127.0.0.1';
SQL
mariadb merchant < src/main/resources/schema.sql

#!/bin/bash
# Starts Zenviria's local Parse back end (PostgreSQL + parse-server) and seeds it; safe to re-run.
set -e
cd "$(dirname "$0")"
up() { curl -sf -o /dev/null http://127.0.0.1:1337/parse/health; }
q() { (cd / && runuser -u postgres -- psql -qtAX "$@"); }

if ! pg_lsclusters -h | grep -q '^15 *main .*online'; then
  # a server killed at a session's end leaves its socket lock behind; drop it when nothing answers there
  pg_isready -q || rm -f /var/run/postgresql/.s.PGSQL.5432.lock
  pg_ctlcluster 15 main start
fi
# the seeded rows name files kept in ./files: a database seeded from another folder is dropped and seeded again
thumb=$(q -d zenviria -c 'SELECT thumbnail FROM "Bar" LIMIT 1' 2>/dev/null || true)
up || [ -z "$thumb" ] || [ -f "files/$thumb" ] || q -c "DROP DATABASE zenviria WITH (FORCE)"
[ "$(q -c "SELECT 1 FROM pg_roles WHERE rolname='zenviria'")" = 1 ] || q -c "CREATE ROLE zenviria LOGIN PASSWORD 'zenviria'"
[ "$(q -c "SELECT 1 FROM pg_database WHERE datname='zenviria'")" = 1 ] || q -c "CREATE DATABASE zenviria OWNER zenviria"
q -d zenviria -c "SET client_min_messages=warning; CREATE EXTENSION IF NOT EXISTS postgis"

[ -d node_modules ] || npm ci --no-audit --no-fund
if ! up; then
  nohup node index.js >server.log 2>&1 </dev/null &
  echo $! >server.pid
  for _ in $(seq 60); do up && break; kill -0 "$(cat server.pid)" 2>/dev/null || break; sleep 1; done
  up || { echo "parse-server did not start:"; tail -n 30 server.log; exit 1; }
fi
node seed.js
echo "Zenviria parse-server up at http://127.0.0.1:1337/parse"

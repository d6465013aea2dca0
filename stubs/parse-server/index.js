// Stand-in back end: a real parse-server for Zenviria's app, run on this machine.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

process.chdir(__dirname);
const serverURL = 'http://127.0.0.1:1337/parse';
const server = new ParseServer({
  appId: 'zenviria',
  masterKey: 'zenviria-master',
  clientKey: 'zenviria-client',
  serverURL,
  databaseURI: 'postgres://zenviria:zenviria@127.0.0.1:5432/zenviria',
  cloud: path.join(__dirname, 'cloud/main.js'),
  filesAdapter: new FSFilesAdapter(),
  directAccess: false,
});

(async () => {
  await server.start();
  const app = express();
  app.use(express.static(path.join(__dirname, 'public')));
  app.use('/parse', server.app);
  app.listen(1337, '127.0.0.1', () => console.log(`Zenviria parse-server on ${serverURL}`));
})().catch((e) => { console.error(e); process.exit(1); });

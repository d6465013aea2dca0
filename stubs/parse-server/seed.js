// Loads the sample bars in seed.json into the running server once (skips when Bar has rows).
const H = { 'X-Parse-Application-Id': 'zenviria', 'X-Parse-Master-Key': 'zenviria-master' };

async function call(path, body, type = 'application/json') {
  const res = await fetch('http://127.0.0.1:1337/parse' + path, { method: body ? 'POST' : 'GET', headers: { ...H, 'Content-Type': type }, body });
  const json = await res.json();
  if (!res.ok) throw new Error(`${path}: ${JSON.stringify(json)}`);
  return json;
}
const save = async (cls, o) => ({ __type: 'Pointer', className: cls, objectId: (await call(`/classes/${cls}`, JSON.stringify(o))).objectId });
const file = async (name, data, type = 'image/png') => ({ __type: 'File', name: (await call(`/files/${name}`, data, type)).name });
// stand-in pictures in images/: one solid colour each, in shades of the bar's own colour
const picture = (name) => file(name, require('fs').readFileSync(`${__dirname}/images/${name}`));

function pdf(text) {
  const s = `BT /F1 14 Tf 20 50 Td (${text}) Tj ET`;
  const objs = ['<</Type/Catalog/Pages 2 0 R>>', '<</Type/Pages/Kids[3 0 R]/Count 1>>',
    '<</Type/Page/Parent 2 0 R/MediaBox[0 0 400 100]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>',
    `<</Length ${s.length}>>stream\n${s}\nendstream`, '<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>'];
  let out = '%PDF-1.4\n', xref = '';
  objs.forEach((o, i) => { xref += `${String(out.length).padStart(10, '0')} 00000 n \n`; out += `${i + 1} 0 obj\n${o}\nendobj\n`; });
  return `${out}xref\n0 6\n0000000000 65535 f \n${xref}trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n${out.length}\n%%EOF\n`;
}

(async () => {
  if ((await call('/classes/Bar?limit=1')).results.length) return console.log('Seed: bars already loaded');
  for (const [i, b] of require('./seed.json').entries()) {
    const { location: [latitude, longitude], happyHours, openingHours, images, menu, ...bar } = b;
    Object.assign(bar, { location: { __type: 'GeoPoint', latitude, longitude }, featured: !!bar.featured,
      thumbnail: await picture(`thumb${i}.png`), happyHours: [], openingHours: [], barImages: [] });
    if (menu) bar.barMenu = await file(`menu${i}.pdf`, pdf(`${bar.barName} menu: pints $14`), 'application/pdf');
    for (const [startDay, endDay, startTime, endTime, itemDetails] of happyHours)
      bar.happyHours.push(await save('HappyHours', { startDay, endDay, startTime, endTime, itemDetails }));
    for (const [startDay, endDay, openTime, closeTime] of openingHours)
      bar.openingHours.push(await save('OpeningHours', { startDay, endDay, openTime, closeTime }));
    for (let n = 0; n < images; n++) bar.barImages.push(await save('Gallery', { image: await picture(`gallery${i}-${n}.png`) }));
    await save('Bar', bar);
    console.log(`Seed: ${bar.barName}`);
  }
})().catch((e) => { console.error(e.message); process.exit(1); });

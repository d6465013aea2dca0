// Cloud functions the Zenviria app calls: bars nearby and advanced search.
const bars = () => new Parse.Query('Bar').include('happyHours').include('openingHours').include('barImages');
const point = (p) => new Parse.GeoPoint(Number(p.latitude), Number(p.longitude));
const master = { useMasterKey: true };

Parse.Cloud.define('getBarsNearby', (req) => bars().near('location', point(req.params)).limit(50).find(master));

Parse.Cloud.define('searchBars', async (req) => {
  const { feelsLike, location, special } = req.params;
  const q = bars();
  if (feelsLike && feelsLike.length) q.containsAll('barFeatures', feelsLike);
  if (location) q.near('location', point(location));
  else q.ascending('barName');
  const found = await q.find(master);
  if (!special) return found;
  const s = String(special).toLowerCase();
  return found.filter((b) => (b.get('happyHours') || [])
    .some((h) => h && String(h.get('itemDetails') || '').toLowerCase().includes(s)));
});

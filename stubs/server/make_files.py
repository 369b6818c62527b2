#!/usr/bin/env python3
"""Writes the stand-in server's download files into data/files from data/data.json: the zips of the
travels that can be downloaded and of the hikes (pictures and POI media), one MBTiles (SQLite) file
per hike, the voucher PDFs and a few pages.
Run from this folder; the files it writes are committed."""
import io, json, math, os, sqlite3, struct, zipfile, zlib

data = json.load(open('data/data.json', encoding='utf-8'))
out = 'data/files/'
os.makedirs(out, exist_ok=True)


def png(w, h, rgb, rows=None):
    """A PNG of one colour, or of the given rows of RGB pixels."""
    rows = rows or [bytes(rgb) * w] * h
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(b'\0' + row for row in rows), 9)) + chunk(b'IEND', b''))


def profile(w, h, line, rgb):
    """The elevation profile of a track line as a PNG: the area under the elevation, in rgb on white."""
    eles = [p[2] for p in line]
    low, high = min(eles) - 100, max(eles) + 100
    rows = []
    for y in range(h):
        row = b''
        for x in range(w):
            f = x / (w - 1) * (len(eles) - 1)
            i = min(int(f), len(eles) - 2)
            ele = eles[i] + (f - i) * (eles[i + 1] - eles[i])
            row += bytes(rgb) if (h - y) / h <= (ele - low) / (high - low) else b'\xff\xff\xff'
        rows.append(row)
    return png(w, h, rgb, rows)


def wav(seconds=1, rate=8000):
    n = seconds * rate
    return b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8) + b'data' + struct.pack('<I', n) + b'\x80' * n


def pdf(text):
    stream = 'BT /F1 18 Tf 50 750 Td (%s) Tj ET' % text.encode('latin-1', 'replace').decode('latin-1')
    objs = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
            '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>',
            '<< /Length %d >>\nstream\n%s\nendstream' % (len(stream), stream), '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>']
    body, offsets = '%PDF-1.4\n', []
    for i, o in enumerate(objs, 1):
        offsets.append(len(body.encode('latin-1')))
        body += '%d 0 obj\n%s\nendobj\n' % (i, o)
    xref = len(body.encode('latin-1'))
    body += 'xref\n0 %d\n0000000000 65535 f \n' % (len(objs) + 1) + ''.join('%010d 00000 n \n' % o for o in offsets)
    return (body + 'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, xref)).encode('latin-1')


def media(name):
    if name.endswith('.wav'):
        return wav()
    if name.endswith('.mp4'):
        return struct.pack('>I', 24) + b'ftypisom' + b'\0\0\2\0isomiso2'
    return png(64, 48, (60 + len(name) * 7 % 150, 120, 90))


def write_zip(name, folder, files):
    with zipfile.ZipFile(out + name, 'w', zipfile.ZIP_DEFLATED) as z:
        for f in sorted(set(files)):
            z.writestr(folder + '/data/' + f, media(f))


for t in (t for t in data['travels'] if t['maxDownloads']):
    tid = t['travelId']
    pictures = [t['picture']]
    for a in data['activities']:
        if a['travelId'] == str(tid):
            pictures += [a[k] for k in ('pictureMainType', 'pictureSubType', 'picturePinned', 'pictureCircled', 'partnerPicture') if a[k]]
    for p in data['partners']:
        if p['travelId'] == tid:
            pictures += [p['picturePinned'], p['pictureCircled'], p['partnerPicture']]
    write_zip('travel-%d.zip' % tid, str(tid), pictures)

for track in data['tracks']:
    ref = track['hikeId']
    files = ['thumb_list.jpg', 'thumb.jpg'] + [e['contentElement'] for p in data['pois'] if p['idHike'] == ref
                                               for e in p['elements'] if e['type'] != 1]
    write_zip(ref + '.zip', ref, files)
    # the elevation profiles: grey and coloured for the progress view, large for the profile page
    with zipfile.ZipFile(out + ref + '.zip', 'a', zipfile.ZIP_DEFLATED) as z:
        for name, size, rgb in (('deniv-A@2x.png', (300, 80), (190, 190, 190)), ('deniv-B@2x.png', (300, 80), (240, 130, 30)),
                                ('deniv-A-HD@3x.png', (600, 240), (120, 140, 160))):
            z.writestr(ref + '/data/' + name, profile(size[0], size[1], track['line'], rgb))
    # MBTiles: the tiles over the track's bounding box, zooms 12 to 14, rows in TMS order
    if os.path.exists(out + ref + '.mbtiles'):
        os.remove(out + ref + '.mbtiles')
    db = sqlite3.connect(out + ref + '.mbtiles')
    db.execute('CREATE TABLE metadata (name TEXT, value TEXT)')
    db.execute('CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)')
    lats, lngs = [p[0] for p in track['line']], [p[1] for p in track['line']]
    db.executemany('INSERT INTO metadata VALUES (?, ?)', [('name', ref), ('format', 'png'), ('minzoom', '12'), ('maxzoom', '14'),
                                                          ('bounds', '%f,%f,%f,%f' % (min(lngs), min(lats), max(lngs), max(lats)))])
    tile = png(256, 256, (232, 226, 206))
    for z in (12, 13, 14):
        n = 2 ** z
        xy = lambda lat, lng: (int((lng + 180) / 360 * n), int((1 - math.asinh(math.tan(math.radians(lat))) / math.pi) / 2 * n))
        (x0, y0), (x1, y1) = xy(max(lats), min(lngs)), xy(min(lats), max(lngs))
        for x in range(x0, x1 + 1):
            for y in range(y0, y1 + 1):
                db.execute('INSERT INTO tiles VALUES (?, ?, ?, ?)', (z, x, n - 1 - y, tile))
    db.commit()
    db.close()

for v in data['vouchers']:
    open(out + v['voucherName'], 'wb').write(pdf('%s - %s' % (v['title'], v['description'])))
open(out + 'entity.png', 'wb').write(png(96, 96, (200, 60, 40)))
for page, title in (('cgu.html', 'Conditions générales d\'utilisation'), ('reset-password.html', 'Nouveau mot de passe')):
    open(out + page, 'w', encoding='utf-8').write('<html><body><h1>%s</h1></body></html>\n' % title)

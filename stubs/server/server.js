// Stand-in for the app's server and signaling server (neither can be had here): serves the ads
// config, pairs devices into rooms, records blocks, answers user lookups, serves the privacy and
// terms pages and placeholder demo videos, and relays socket.io signaling. Loopback only.
// Settings: PORT (8765), ADS_CONFIG (a config file instead of ./ads-config.json), PAIR_WAIT_MS (5000).
const http = require('http');
const fs = require('fs');
const path = require('path');
const { Server } = require('socket.io');

const config = JSON.parse(fs.readFileSync(process.env.ADS_CONFIG || path.join(__dirname, 'ads-config.json'), 'utf8'));
const PORT = +process.env.PORT || 8765;
const PAIR_WAIT_MS = +process.env.PAIR_WAIT_MS || 5000;

// One placeholder for every demo video: an 'ftyp' box followed by a 'free' box, 4 KB in all.
const video = Buffer.alloc(4096);
video.write('\0\0\0\x18ftypisom\0\0\x02\0isommp42', 'latin1');
video.writeUInt32BE(4096 - 24, 24);
video.write('free', 28);

const page = (title) => `<!DOCTYPE html><html><head><meta charset="utf-8"><title>${title}</title></head>` +
  `<body><h1>${title}</h1><p>${title} of Live Video Call (local stand-in server).</p></body></html>`;

const users = new Map();   // device id -> the last item it was given
const blocks = new Map();  // device id -> set of user ids it blocked
let waiting = [];          // devices waiting for a partner: {id, name, room, res, timer}
let rooms = 0;

const blocked = (a, b) => !!(blocks.get(a)?.has(b) || blocks.get(b)?.has(a));

function send(res, status, type, body) {
  res.writeHead(status, { 'Content-Type': type });
  res.end(body);
}
const json = (res, obj) => send(res, 200, 'application/json', JSON.stringify(obj));

// The answer for device `me` in room w.room; user1 is the room's creator, user2 the joiner.
function item(base, w, me, partner, joiner) {
  const it = {
    user_id: partner, room_id: w.room,
    user1_name: w.name, user1_device_id: w.id,
    user2_name: joiner ? joiner.name : '', user2_device_id: joiner ? joiner.id : '',
    block_status: config.block_status, room_status: joiner ? 'connected' : 'waiting',
    video_count: config.video_count, demo_video: base + '/videos/video_1.mp4',
    app_call: config.app_call, stun_server: config.stun_server,
  };
  users.set(me, it);
  return it;
}

// A device that asks leaves any room it waited in and joins the first waiting device that neither
// blocked it nor was blocked by it (both are answered); else it waits in a new room, its request held
// up to PAIR_WAIT_MS, then answered alone (user_id "") while it stays the waiting device of that room.
function pair(res, q, base) {
  const me = { id: q.get('device_id') || '', name: q.get('name') || 'Guest' };
  waiting = waiting.filter((w) => w.id !== me.id);
  const w = waiting.find((x) => !blocked(x.id, me.id));
  if (w) {
    waiting = waiting.filter((x) => x !== w);
    if (w.res) {
      clearTimeout(w.timer);
      json(w.res, item(base, w, w.id, me.id, me));
    }
    return json(res, item(base, w, me.id, w.id, me));
  }
  const mine = Object.assign(me, { room: 'room_' + ++rooms + '_' + Date.now(), res });
  waiting.push(mine);
  mine.timer = setTimeout(() => {
    mine.res = null;
    json(res, item(base, mine, mine.id, '', null));
  }, PAIR_WAIT_MS);
  // A device that gives up while held is no longer waiting.
  res.on('close', () => { if (!res.writableEnded) { clearTimeout(mine.timer); waiting = waiting.filter((x) => x !== mine); } });
}

function handle(req, res, body) {
  const url = new URL(req.url, 'http://' + req.headers.host);
  const q = req.method === 'POST' ? new URLSearchParams(body) : url.searchParams;
  const base = url.origin;
  const get = req.method === 'GET' || req.method === 'HEAD';
  let m;
  if (get && url.pathname === '/ads') {
    json(res, { status: true, data: { ...config, privacy_policy_link: config.privacy_policy_link || base + '/privacy' } });
  } else if (req.method === 'POST' && url.pathname === '/pair') {
    pair(res, q, base);
  } else if (get && url.pathname === '/user') {
    const id = q.get('user_id') || '';
    json(res, users.get(id) || { user_id: id });
  } else if (req.method === 'POST' && url.pathname === '/block') {
    const user = q.get('user_id') || '', by = q.get('device_id') || '';
    if (!blocks.has(by)) blocks.set(by, new Set());
    blocks.get(by).add(user);
    json(res, users.get(user) || { user_id: user });
  } else if (get && (url.pathname === '/privacy' || url.pathname === '/terms')) {
    send(res, 200, 'text/html; charset=utf-8', page(url.pathname === '/privacy' ? 'Privacy Policy' : 'Terms of Service'));
  } else if (get && (m = /^\/videos\/video_(\d+)\.mp4$/.exec(url.pathname))
      && m[1] >= 1 && m[1] <= config.video_count) {
    send(res, 200, 'video/mp4', video);
  } else {
    send(res, 404, 'text/plain', 'Not found');
  }
}

const server = http.createServer((req, res) => {
  res.on('finish', () => console.log(`${req.method} ${req.url} ${res.statusCode}`));
  let body = '';
  req.on('data', (c) => { body += c; });
  req.on('end', () => handle(req, res, body));
});

// Signaling: the first member of a room created it (initiator), the second joined; a third is told
// the room is full. Messages go to the other member; a member that leaves is announced with "bye".
const io = new Server(server);
io.on('connection', (s) => {
  s.on('create or join', (room) => {
    const n = io.sockets.adapter.rooms.get(room)?.size || 0;
    console.log(`signal ${s.id} create or join ${room} (${n} in room)`);
    if (n >= 2) return s.emit('full', room);
    s.join(room);
    s.data.room = room;
    s.emit(n ? 'joined' : 'created', room);
    if (n) io.to(room).emit('ready', room);
  });
  s.on('message', (msg) => { if (s.data.room) s.to(s.data.room).emit('message', msg); });
  const leave = () => {
    const room = s.data.room;
    if (!room) return;
    console.log(`signal ${s.id} leaves ${room}`);
    s.data.room = null;
    s.leave(room);
    s.to(room).emit('bye', room);
  };
  s.on('bye', leave);
  s.on('disconnect', leave);
});

server.listen(PORT, '127.0.0.1', () => console.log(`server on http://127.0.0.1:${PORT}`));

// Stand-in for the random chat app's server, which can't be had: a small working replacement on
// socket.io 4.8. It logs users in, pairs searching strangers, relays calls, push-to-talk audio,
// video and text between the two ends, tells online states, keeps reports and sends a popup page.
//
// node server.js [--port 3000] [--reports reports.jsonl] [--popup popup.json]
//   --reports  JSON-lines file, beside this file, where each report is added
//   --popup    JSON file with title, message, url, returnText, goText, actionType, actionValue:
//              the page sent to each client that logs in (none without it)
//
// Events, client -> server, then what the server sends. A client is known by the phoneId it
// logged in with; the ids and tokens sent later are checked against it.
//   user-login (phoneId)                        -> user-login (token); popup-page (title, message,
//                                                  url, returnText, goText, actionType, actionValue)
//   update-search-category (phoneId, category)     GLOBAL (the default) or LOCAL
//   search-start (phoneId)                      -> search-found (partnerId) to both, when another
//                                                  searcher has the same category
//   search-cancel (phoneId)                        leaves the queue
//   call-end (phoneId, partnerId)               -> call-end (phoneId) to the partner
//   chat-message (phoneId, partnerId, text)     -> chat-message (phoneId, text) to the partner
//   ptt (token, phoneId, partnerId, bytes, ...) -> ptt (phoneId, bytes) to the partner, or
//                                                  ptt ("busy") back when it can't be relayed
//   ptt-release ()                              -> ptt-release (phoneId) to the partner
//   ptt-video (token, phoneId, partnerId, bytes)-> ptt-video (phoneId, bytes) to the partner
//   user-status-request (phoneId, [ids])        -> user-status-response ([state of each id]):
//                                                  0 offline, 1 online and free, 2 in a call
//   user-call-request (phoneId, target, true)   -> user-call-request (phoneId, true) to the target,
//                                                  or user-call-response (target, false) back when
//                                                  the target is offline or in a call
//   user-call-request (phoneId, target, false)  -> user-call-request (phoneId, false) to the target
//   user-call-response (phoneId, caller, ok)    -> user-call-response (phoneId, ok) to the caller;
//                                                  when ok, both are in a call with each other
//   user-report (phoneId, partnerId, reason)       adds {from, about, reason, time} to the reports
//   disconnect                                  -> call-end to the partner
'use strict';
const crypto = require('crypto');
const fs = require('fs');
const http = require('http');
const path = require('path');
const { Server } = require('socket.io');

function option(name, fallback) {
    const at = process.argv.indexOf('--' + name);
    return at > 0 ? process.argv[at + 1] : fallback;
}

const port = Number(option('port', 3000));
const reportsFile = path.join(__dirname, option('reports', 'reports.jsonl'));
const popupFile = option('popup', null);
const popup = popupFile ? JSON.parse(fs.readFileSync(popupFile, 'utf8')) : null;

const users = new Map();       // phoneId -> {socket, token, category, partner, talking}
let searching = [];            // phoneIds waiting for a stranger, oldest first
const callRequests = new Map(); // caller's phoneId -> target's phoneId

function state(id) {
    const user = users.get(id);
    return !user ? 0 : user.partner ? 2 : 1;
}

function connect(a, b) {
    searching = searching.filter((id) => id !== a.id && id !== b.id);
    a.partner = b.id;
    b.partner = a.id;
}

function endCall(user) {
    const partner = users.get(user.partner);
    if (partner && partner.partner === user.id) {
        partner.partner = null;
        partner.talking = false;
        partner.socket.emit('call-end', user.id);
    }
    user.partner = null;
    user.talking = false;
}

const httpServer = http.createServer();
const io = new Server(httpServer, { maxHttpBufferSize: 1e7 });

io.on('connection', (socket) => {
    let me = null;
    const partnerOf = () => me && me.partner && users.get(me.partner);

    socket.on('user-login', (phoneId) => {
        if (!phoneId) return;
        const old = users.get(phoneId);
        if (old && old.socket !== socket) old.socket.disconnect(true);
        me = { id: phoneId, socket, token: crypto.randomBytes(16).toString('hex'), category: 'GLOBAL', partner: null, talking: false };
        users.set(phoneId, me);
        socket.emit('user-login', me.token);
        if (popup) {
            socket.emit('popup-page', popup.title, popup.message, popup.url, popup.returnText, popup.goText, popup.actionType, popup.actionValue);
        }
    });

    socket.on('update-search-category', (phoneId, category) => {
        if (me && (category === 'GLOBAL' || category === 'LOCAL')) me.category = category;
    });

    socket.on('search-start', () => {
        if (!me || me.partner) return;
        const strangerId = searching.find((id) => id !== me.id && users.get(id).category === me.category);
        if (!strangerId) {
            if (!searching.includes(me.id)) searching.push(me.id);
            return;
        }
        const stranger = users.get(strangerId);
        connect(me, stranger);
        me.socket.emit('search-found', stranger.id);
        stranger.socket.emit('search-found', me.id);
    });

    socket.on('search-cancel', () => {
        if (me) searching = searching.filter((id) => id !== me.id);
    });

    socket.on('call-end', () => {
        if (me) endCall(me);
    });

    socket.on('chat-message', (phoneId, partnerId, text) => {
        const partner = partnerOf();
        if (partner && partner.id === partnerId && typeof text === 'string') partner.socket.emit('chat-message', me.id, text);
    });

    socket.on('ptt', (token, phoneId, partnerId, bytes) => {
        const partner = partnerOf();
        if (!partner || token !== me.token || partner.id !== partnerId || partner.talking || !Buffer.isBuffer(bytes)) {
            socket.emit('ptt', 'busy');
            return;
        }
        me.talking = true;
        partner.socket.emit('ptt', me.id, bytes);
    });

    socket.on('ptt-release', () => {
        const partner = partnerOf();
        if (!partner || !me.talking) return;
        me.talking = false;
        partner.socket.emit('ptt-release', me.id);
    });

    socket.on('ptt-video', (token, phoneId, partnerId, bytes) => {
        const partner = partnerOf();
        if (partner && token === me.token && partner.id === partnerId && Buffer.isBuffer(bytes)) partner.socket.emit('ptt-video', me.id, bytes);
    });

    socket.on('user-status-request', (phoneId, ids) => {
        if (me && Array.isArray(ids)) socket.emit('user-status-response', ids.map(state));
    });

    socket.on('user-call-request', (phoneId, targetId, calling) => {
        if (!me) return;
        const target = users.get(targetId);
        if (!calling) {
            if (callRequests.get(me.id) !== targetId) return;
            callRequests.delete(me.id);
            if (target) target.socket.emit('user-call-request', me.id, false);
        } else if (!target || target === me || target.partner || me.partner) {
            socket.emit('user-call-response', targetId, false);
        } else {
            callRequests.set(me.id, targetId);
            target.socket.emit('user-call-request', me.id, true);
        }
    });

    socket.on('user-call-response', (phoneId, callerId, accepted) => {
        if (!me) return;
        const caller = users.get(callerId);
        if (callRequests.get(callerId) !== me.id || !caller) {
            // the request was withdrawn: an answer that already started the call ends it
            if (accepted) socket.emit('call-end', callerId);
            return;
        }
        callRequests.delete(callerId);
        const ok = accepted === true && !caller.partner && !me.partner;
        if (ok) connect(caller, me);
        caller.socket.emit('user-call-response', me.id, ok);
        if (accepted && !ok) socket.emit('call-end', callerId);
    });

    socket.on('user-report', (phoneId, partnerId, reason) => {
        if (!me || typeof reason !== 'string') return;
        const report = { from: me.id, about: partnerId, reason, time: new Date().toISOString() };
        fs.appendFileSync(reportsFile, JSON.stringify(report) + '\n');
    });

    socket.on('disconnect', () => {
        if (!me || users.get(me.id) !== me) return;
        searching = searching.filter((id) => id !== me.id);
        const target = users.get(callRequests.get(me.id));
        if (target) target.socket.emit('user-call-request', me.id, false);
        callRequests.delete(me.id);
        endCall(me);
        users.delete(me.id);
    });
});

httpServer.listen(port, () => console.log('chat server stand-in listening on port ' + port));

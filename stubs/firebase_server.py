# Stand-in for the app's Firebase Realtime Database, over its REST API: one JSON tree in memory, started
# from seed.json. GET /<path>.json answers the JSON at that path or null (with ?shallow=true, its keys, each
# object as true); PUT /<path>.json stores the body there.
# Run: python3 stubs/firebase_server.py [port], 9000 by default, on localhost.
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json')) as f:
    tree = json.load(f)


def keys(path):
    return [k for k in path.split('?')[0][:-len('.json')].split('/') if k]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        node = tree
        for k in keys(self.path):
            node = node.get(k) if isinstance(node, dict) else None
        if 'shallow=true' in self.path and isinstance(node, dict):
            node = {k: True if isinstance(v, dict) else v for k, v in node.items()}
        self.answer(node)

    def do_PUT(self):
        value = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
        *parents, last = keys(self.path)
        node = tree
        for k in parents:
            if not isinstance(node.get(k), dict):
                node[k] = {}
            node = node[k]
        node[last] = value
        self.answer(value)

    def answer(self, value):
        body = json.dumps(value).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('localhost', int(sys.argv[1]) if len(sys.argv) > 1 else 9000), Handler).serve_forever()

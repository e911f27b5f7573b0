#!/usr/bin/env python3
"""Servidor sustituto (stand-in) de la API de la intranet y de la Firebase Realtime Database de sedes,
que aqui no se pueden tener. Solo biblioteca estandar; escucha en 127.0.0.1.
Uso: python3 stubs/intranet_server.py PUERTO ARCHIVO_DE_DATOS
La app llega por el proxy de la JVM (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PUERTO): la linea de
la peticion trae la URL absoluta, asi que se enruta por su ruta. Las solicitudes nuevas se guardan en memoria."""
import datetime
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

datos = {}
candado = threading.Lock()


def fecha(texto):
    return datetime.datetime.strptime(texto, '%d/%m/%Y').date()


def login(cuerpo):
    for u in datos['usuarios']:
        if u['Cedula'] == cuerpo.get('Cedula') and u['Clave'] == cuerpo.get('Clave'):
            r = {k: u[k] for k in ('Nombre', 'Oficina', 'Foto', 'Cedula', 'Saldo', 'Periodo')}
            r['Resultado'] = 1
            return r
    return {'Resultado': 0}


def solvac(cuerpo):
    cedula = cuerpo.get('Cedula')
    if not any(u['Cedula'] == cedula for u in datos['usuarios']):
        return {'Resultado': 0}
    try:
        desde, hasta = fecha(cuerpo['FechaDes']), fecha(cuerpo['FechaHas'])
    except (KeyError, TypeError, ValueError):
        return {'Resultado': 0}
    with candado:
        propios = [m for m in datos['movimientos'] if m['Cedula'] == cedula]
        if any(desde <= fecha(m['FechaHas']) and fecha(m['FechaDes']) <= hasta for m in propios):
            return {'Resultado': 2}
        hoy = datetime.date.today()
        datos['movimientos'].append({
            'ConsecMov': str(max([int(m['ConsecMov']) for m in datos['movimientos']] + [0]) + 1),
            'Cedula': cedula, 'FechaMov': '%d/%d/%d' % (hoy.day, hoy.month, hoy.year), 'Tipo': 'Solicitud',
            'FechaDes': cuerpo['FechaDes'], 'FechaHas': cuerpo['FechaHas'], 'DiasMov': str(cuerpo.get('DiasMov', ''))})
    return {'Resultado': 1}


class Manejador(BaseHTTPRequestHandler):
    def responder(self, codigo, valor):
        cuerpo = json.dumps(valor).encode('utf-8')
        self.send_response(codigo)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(cuerpo)))
        self.end_headers()
        self.wfile.write(cuerpo)

    def do_POST(self):
        ruta = urlsplit(self.path).path
        try:
            cuerpo = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or b'{}')
        except ValueError:
            return self.responder(400, {'Resultado': 0})
        if ruta == '/API/api/Login':
            return self.responder(200, login(cuerpo))
        if ruta == '/API/api/SolVac':
            return self.responder(200, solvac(cuerpo))
        self.responder(404, None)

    def do_GET(self):
        partes = urlsplit(self.path)
        if partes.path == '/API/api/ConVac':
            cedula = parse_qs(partes.query).get('Cedula', [''])[0]
            with candado:
                return self.responder(200, [m for m in datos['movimientos'] if m['Cedula'] == cedula])
        if partes.path == '/API/api/Funcionario':
            return self.responder(200, datos['funcionarios'])
        if partes.path.endswith('.json'):
            nodo = datos['realtime']
            for clave in filter(None, partes.path[:-len('.json')].split('/')):
                nodo = nodo.get(clave) if isinstance(nodo, dict) else None
            return self.responder(200, nodo)
        self.responder(404, None)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    with open(sys.argv[2], encoding='utf-8') as f:
        datos = json.load(f)
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Manejador).serve_forever()

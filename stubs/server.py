#!/usr/bin/env python3
"""Stand-in for the app's backend (its broker and API hosts), which can't be had here.

A small HTTP server on 127.0.0.1 that serves what the app asks of its broker and API hosts,
from the data file stubs/data.json: it issues and checks OAuth tokens, serves the broker's
configuration documents and keeps what clients change in memory while it runs.

    python3 stubs/server.py [--port N] [--data FILE] [--override JSON]

It prints "LISTENING <port>" once it accepts connections (port 0 picks a free one). --override
merges a JSON object into the data, key by key, e.g. '{"forcedUpdate": {"minVersion": 999}}'.
"""
import argparse
import base64
import json
import os
import re
import secrets
import sys
import threading
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


def merge(base, extra):
    for key, value in extra.items():
        if isinstance(value, dict) and isinstance(base.get(key), dict):
            merge(base[key], value)
        else:
            base[key] = value
    return base


class Backend:
    """The server's state: the data file plus the tokens it has issued."""

    def __init__(self, data):
        self.data = data
        self.lock = threading.Lock()
        self.tokens = {}          # access token -> session
        self.refresh_tokens = {}  # refresh token -> session
        self.codes = {}           # SMS or device code -> {"user", "device", "expires"}; user None until confirmed

    def new_code(self, user, device):
        code = "%06d" % secrets.randbelow(1000000)
        with self.lock:
            self.codes[code] = {"user": user, "device": device or "",
                                "expires": time.time() + self.data["codeLifetimeSeconds"]}
        return code

    def client_ok(self, authorization):
        if not authorization or not authorization.startswith("Basic "):
            return False
        try:
            pair = base64.b64decode(authorization[6:]).decode()
        except ValueError:
            return False
        client, _, secret = pair.partition(":")
        return self.data["clients"].get(client) == secret

    def issue(self, kind, user=None, profile=None, device=None):
        lifetime = self.data["tokenLifetimeSeconds"]
        session = {"kind": kind, "user": user, "profile": profile, "device": device,
                   "expires": time.time() + lifetime,
                   "refresh_expires": time.time() + self.data["refreshTokenLifetimeSeconds"]}
        access = secrets.token_hex(16)
        with self.lock:
            self.tokens[access] = session
            if kind != "guest":
                refresh = secrets.token_hex(16)
                self.refresh_tokens[refresh] = session
            else:
                refresh = None
        body = {"access_token": access, "token_type": "bearer", "expires_in": lifetime,
                "scope": "read write", "jti": secrets.token_hex(8)}
        if refresh:
            body.update(refresh_token=refresh, active_profile_id=profile,
                        active_profile_is_default=profile is None, device_id=device)
        return body

    def user(self, session):
        """The data file's entry of the session's user, with what the user changed ({} for a guest)."""
        return self.data["users"].get(session["user"] or "", {})

    def session(self, authorization):
        if not authorization or not authorization.startswith("Bearer "):
            return None
        with self.lock:
            session = self.tokens.get(authorization[7:])
        if session is None or session["expires"] < time.time():
            return None
        return session


def oauth_error(status, error, description):
    return status, {"error": error, "error_description": description, "errorMessage": description,
                    "status": status}


def token(backend, req):
    status, body = grant(backend, req)
    # A signed-in session is told where the disaster-recovery service is: this server.
    if status == 200 and "refresh_token" in body:
        host = req.headers.get("Host")
        body.update(dr_test_url="http://%s/v1/dr" % host, dr_domain=host)
    return status, body


def grant(backend, req):
    if not backend.client_ok(req.headers.get("Authorization")):
        return oauth_error(401, "invalid_client", "Bad client credentials")
    form = req.form()
    grant = form.get("grant_type")
    if grant == "client_credentials":
        return 200, backend.issue("guest")
    if grant == "password":
        user = backend.data["users"].get(form.get("username", ""))
        if user is None or user["password"] != form.get("password"):
            return oauth_error(400, "invalid_grant", "Bad credentials")
        with backend.lock:
            numbers = user.setdefault("signedInDevices", [])
            if form.get("device_number") not in numbers:
                if len(numbers) >= user.get("deviceLimit", len(numbers) + 1):
                    return oauth_error(403, "device_limit_reached", "Too many devices")
                numbers.append(form.get("device_number"))
        return 200, backend.issue("user", form["username"], device=form.get("device_number"))
    if grant == "otp":
        with backend.lock:
            entry = backend.codes.get(form.get("otp", ""))
            if entry is None or entry["expires"] < time.time() or entry["device"] != form.get("device_number", ""):
                return oauth_error(400, "invalid_grant", "Bad or expired code")
            if entry["user"] is None:
                return oauth_error(400, "authorization_pending", "The code was not confirmed yet")
            del backend.codes[form["otp"]]
        return 200, backend.issue("user", entry["user"], device=entry["device"] or None)
    if grant == "refresh_token":
        with backend.lock:
            session = backend.refresh_tokens.pop(form.get("refresh_token", ""), None)
        if session is None or session["refresh_expires"] < time.time():
            return oauth_error(401, "invalid_token", "Invalid refresh token")
        profile = form.get("profile_id")
        profile = int(profile) if profile and profile.isdigit() else session["profile"]
        entry = next((p for p in backend.user(session).get("profiles", []) if p["id"] == profile), None)
        if entry is not None and entry.get("pinProtected") and form.get("pin") != backend.user(session).get("pin"):
            return oauth_error(403, "auth_profile_invalid", "Wrong PIN for the profile")
        return 200, backend.issue(session["kind"], session["user"], profile, session["device"])
    return oauth_error(400, "unsupported_grant_type", "Unsupported grant type")


def bearer(handler):
    """Wraps a handler so that it answers 401 without a valid access token."""
    def checked(backend, req, *args):
        if backend.session(req.headers.get("Authorization")) is None:
            return oauth_error(401, "invalid_token", "Access token expired or missing")
        return handler(backend, req, *args)
    return checked


def send_sms_code(backend, req):
    """Stores the number for the device and texts it a sign-in code. The SMS is "sent" by appending
    it to the file that the environment variable STUB_SMS_OUTBOX names."""
    dto = req.json() or {}
    user = next((name for name, entry in backend.data["users"].items()
                 if entry.get("msisdn") and entry["msisdn"] == dto.get("msisdn")), None)
    if user is None:
        return 400, {"error": "unknown_msisdn", "errorMessage": "Unknown number", "status": 400}
    code = backend.new_code(user, dto.get("deviceNumber"))
    if os.environ.get("STUB_SMS_OUTBOX"):
        with open(os.environ["STUB_SMS_OUTBOX"], "a") as f:
            f.write("%s Your code: %s\n" % (dto["msisdn"], code))
    return 204, None


def confirm_code(backend, req, code):
    """A signed-in client confirms a device code: the device polling with it is then signed in."""
    user = backend.session(req.headers.get("Authorization"))["user"]
    with backend.lock:
        entry = backend.codes.get(code)
        if entry is None or entry["expires"] < time.time() or user is None:
            return 404, {"error": "not_found"}
        entry["user"] = user
    return 204, None


def theme(backend, req, name):
    """Themes are the app's own theme files, which the data file names by theme."""
    path = backend.data["themes"].get(name)
    if path is None:
        return 404, {"error": "not_found"}
    with open(os.path.join(HERE, "..", "src", "main", "assets", path)) as f:
        return 200, json.load(f)


def document(key):
    return lambda backend, req: (200, backend.data[key])


def profiles(backend, req):
    """The signed-in user's profiles; a guest session has none."""
    user = backend.session(req.headers.get("Authorization"))["user"]
    return 200, backend.data["users"].get(user, {}).get("profiles", []) if user else []


def register_device(backend, req):
    """Registers the client's device for the session's user; a known serial keeps its number."""
    device = req.json()
    devices = backend.user(backend.session(req.headers.get("Authorization"))).setdefault("devices", {})
    with backend.lock:
        entry = devices.setdefault(device.get("serial") or "", {
            "deviceId": len(devices) + 1, "deviceNumber": secrets.token_hex(6), "friendlyId": None,
            "routing": {"groupName": backend.data["routingGroup"]}})
        entry["device"] = device
    return 200, {k: v for k, v in entry.items() if k != "device"}


def preferences(backend, req):
    """The user's preferences, seeded from the data file; PUT sets one key."""
    prefs = backend.user(backend.session(req.headers.get("Authorization"))).setdefault(
        "preferences", dict(backend.data["preferences"]))
    if req.command == "PUT":
        item = req.json()
        prefs[item["key"]] = item["value"]
        return 204, None
    return 200, [{"key": k, "value": v} for k, v in prefs.items()]


def i18n(backend, req, name):
    """A language's texts are the app's own i18n file of that name."""
    path = os.path.join(HERE, "..", "src", "main", "assets", "lang", "i18n", os.path.basename(name))
    if not os.path.exists(path):
        return 404, {"error": "not_found"}
    with open(path) as f:
        return 200, json.load(f)


def channels(backend, req):
    query = req.query()
    found = backend.data["channels"].get(query.get("channelType", "TV"), [])
    return 200, sorted(found, key=lambda c: c["name"].lower(), reverse=query.get("sortDir") == "DESC")


def user_document(key):
    """A part of the signed-in user's data (household, reminders, ...)."""
    return bearer(lambda backend, req: (200, backend.user(backend.session(req.headers.get("Authorization"))).get(key)))


def favorite_events(backend, req):
    ids = backend.user(backend.session(req.headers.get("Authorization"))).get("favoriteEvents", [])
    return 200, {"content": [e for e in backend.data["events"] if e["id"] in ids]}


def age_ratings(backend, req):
    """Events grouped by their age rating, from the floor up."""
    floor = int(req.query().get("floor", "0"))
    rated = {}
    for event in backend.data["events"]:
        if int(event["ageRating"]) >= floor:
            rated.setdefault(event["ageRating"], []).append(
                {"eventId": event["id"], **{k: event[k] for k in ("channelId", "ageRating", "startTime", "endTime")}})
    return 200, rated


def vod_user(backend, req):
    return backend.user(backend.session(req.headers.get("Authorization")))


def vod_asset(backend, req, asset):
    """An asset as this user sees it: added days become a date; favourite and progress are the user's."""
    user = vod_user(backend, req)
    progress = user.get("vodProgress", {}).get(str(asset["id"]), {"progress": 0, "watched": False})
    found = {k: v for k, v in asset.items() if k != "addedDaysAgo"}
    found["dateAdded"] = time.strftime("%Y-%m-%dT%H:%M:%S.000+0000",
                                       time.gmtime(time.time() - 86400 * asset.get("addedDaysAgo", 0)))
    found.update(inFavorites=asset["id"] in user.get("favoriteAssets", []), watchProgress=progress["progress"],
                 watched=progress["watched"], ctw=progress["progress"] > 0 and not progress["watched"])
    return found


def vod_filtered(backend, req):
    """The assets that the list's filters select: catalogue (one that includes all selects every asset),
    category, genre and the user's favourites."""
    query = req.query()
    assets = [vod_asset(backend, req, a) for a in backend.data["vodAssets"]]
    catalogue = next((c for c in backend.data["vodCatalogues"] if str(c["id"]) == query.get("catalogueId")), None)
    if "catalogueId" in query and not (catalogue and catalogue.get("includesAll")):
        assets = [a for a in assets if int(query["catalogueId"]) in a.get("catalogueIds", [])]
    for param, field in (("categoryId", "categoryIds"), ("genreId", "genreIds")):
        if param in query:
            assets = [a for a in assets if int(query[param]) in a.get(field, [])]
    if query.get("inFavorites") == "true":
        assets = [a for a in assets if a["inFavorites"]]
    return assets


def vod_assets(backend, req):
    """One page of the filtered assets, sorted A-Z by title or by date added, in the asked direction."""
    query = req.query()
    assets = vod_filtered(backend, req)
    key = (lambda a: a["title"].lower()) if query.get("vodSort") == "AZ" else (lambda a: a["dateAdded"])
    assets.sort(key=key, reverse=query.get("sortDir", "ASC") == "DESC")
    page, size = int(query.get("page", "0")), int(query.get("size", "100"))
    content = assets[page * size:(page + 1) * size]
    pages = (len(assets) + size - 1) // size
    return 200, {"content": content, "totalElements": len(assets), "totalPages": pages, "size": size,
                 "numberOfElements": len(content), "first": page == 0, "last": page >= pages - 1}


def vod_first_letters(backend, req):
    """How many of the filtered assets start with each letter, A-Z."""
    letters = {}
    for asset in vod_filtered(backend, req):
        letter = asset["title"][:1].upper()
        letters[letter] = letters.get(letter, 0) + 1
    found = [{"letter": k, "count": v} for k, v in sorted(letters.items())]
    return 200, {"totalElements": len(found), "vodFirstLetters": found}


def vod_asset_details(backend, req, asset_id):
    asset = next((a for a in backend.data["vodAssets"] if a["id"] == int(asset_id)), None)
    return (200, vod_asset(backend, req, asset)) if asset else (404, {"error": "not_found"})


def vod_seasons(backend, req, series_id):
    """A series' seasons, each with its episodes as list items."""
    series = next((s for s in backend.data["vodSeries"] if s["id"] == int(series_id)), None)
    if series is None:
        return 404, {"error": "not_found"}
    assets = {a["id"]: a for a in backend.data["vodAssets"]}
    return 200, [dict(season, numberOfEpisodes=len(season["episodes"]),
                      episodes=[vod_asset(backend, req, assets[e]) for e in season["episodes"]])
                 for season in series["seasons"]]


def vod_landing_page(backend, req, page_id=None):
    """A VOD landing page (the default one without an id); its stripes' items are the named assets."""
    pages = backend.data["vodLandingPages"]
    page = next((p for p in pages if page_id is None and p.get("default") or str(p["id"]) == page_id), None)
    if page is None:
        return 404, {"error": "not_found"}
    assets = {a["id"]: a for a in backend.data["vodAssets"]}
    return 200, dict(page, stripes=[dict(stripe, items=[
        dict(vod_asset(backend, req, assets[i]), type="VOD") if isinstance(i, int) else i for i in stripe["items"]])
        for stripe in page["stripes"]])


def vod_favorite(backend, req, asset_id):
    ids = vod_user(backend, req).setdefault("favoriteAssets", [])
    with backend.lock:
        if req.query().get("add") == "true" and int(asset_id) not in ids:
            ids.append(int(asset_id))
        elif req.query().get("add") == "false" and int(asset_id) in ids:
            ids.remove(int(asset_id))
    return 204, None


def vod_progress(backend, req, asset_id):
    dto = req.json() or {}
    vod_user(backend, req).setdefault("vodProgress", {})[asset_id] = {
        "progress": int(dto.get("progress", 0)), "watched": bool(dto.get("watched", False))}
    return 204, None


ROUTES = [
    ("GET", r"appFeatures/android/appFeatures\.json", document("appFeatures")),
    ("GET", r"update/forcedUpdate\.js",
     lambda backend, req: (200, {"android": backend.data["forcedUpdate"]})),
    ("GET", r"v1/cdnFeatures\.json", document("cdnFeatures")),
    ("GET", r"whiteLabel/mobile/themes_v2/(\w+)\.json", theme),
    ("GET", r"sportWidget/sportWidgetApi\.json", document("sportWidget")),
    ("POST", r"oauth/token", token),
    ("GET", r"v1/cdninfo", bearer(document("cdns"))),
    ("GET", r"v2/brands", bearer(document("brands"))),
    ("GET", r"v1/testDevices/([^/]+)",
     bearer(lambda backend, req, serial: (200, {"test": serial in backend.data["testDevices"]}))),
    ("GET", r"v1/devices/settings", bearer(lambda backend, req: (200, {"features": backend.data["deviceFeatures"]}))),
    ("GET", r"v1/profiles", bearer(profiles)),
    # SMS and device-code sign-in: codes that expire, exchanged at oauth/token (grant otp).
    ("POST", r"v1/devices/msisdn", bearer(send_sms_code)),
    ("GET", r"v1/otp", bearer(lambda backend, req: (200, {
        "otp": backend.new_code(None, req.query().get("deviceNumber")),
        "expiresInSeconds": backend.data["codeLifetimeSeconds"]}))),
    ("POST", r"v1/otp/(\w+)", bearer(confirm_code)),
    # Splash: device registration and the home preload (HomeDataLoader).
    ("POST", r"v1/devices", bearer(register_device)),
    ("GET", r"v1/preferences", bearer(preferences)),
    ("PUT", r"v1/preferences", bearer(preferences)),
    ("GET", r"v2/languages", bearer(document("languages"))),
    ("GET", r"i18n/([^/]+)", i18n),
    ("GET", r"v1/time", bearer(lambda backend, req: (200, {"time": int(time.time() * 1000)}))),
    ("GET", r"v2/channels", bearer(channels)),
    ("GET", r"v1/rndprofiles", bearer(document("renderProfiles"))),
    ("GET", r"v1/videoquality", bearer(document("videoQuality"))),
    ("GET", r"v2/categories/(\w+)",
     bearer(lambda backend, req, kind: (200, backend.data["categories"].get(kind, [])))),
    ("GET", r"v1/genres", bearer(document("genres"))),
    ("GET", r"v1/household", user_document("household")),
    ("GET", r"v1/reminders", user_document("reminders")),
    ("GET", r"v1/navigation/menu", bearer(document("navigation"))),
    ("GET", r"v1/playerCfgs", bearer(document("playerConfigurations"))),
    ("GET", r"v1/playerInfo", bearer(document("playerInfo"))),
    ("GET", r"v1/favorites/events", bearer(favorite_events)),
    ("GET", r"v1/ageRating", bearer(age_ratings)),
    # The brands' support contacts, shown by the sign-in help (no token asked).
    ("GET", r"v1/serviceProviders4.json", document("brandOtpInfo")),
    # The servers list is also the disaster-recovery service's, which asks for no token.
    ("GET", r"v1/servers", lambda backend, req: (200, dict(backend.data["servers"], server_time=int(time.time())))),
    ("GET", r"v1/dr", lambda backend, req: (200, {"disaster_recovery_enabled": backend.data["disasterRecovery"]})),
    ("GET", r"v1/sp", bearer(document("serviceProvider"))),
    ("GET", r"v2/lp", bearer(document("landingPage"))),
    ("GET", r"v1/vod/catalogues", bearer(document("vodCatalogues"))),
    ("GET", r"v1/vod/lp", bearer(vod_landing_page)),
    ("GET", r"v1/vod/assets", bearer(vod_assets)),
    ("GET", r"v1/vod/assets/firstLetters", bearer(vod_first_letters)),
    ("GET", r"v1/vod/assets/(\d+)", bearer(vod_asset_details)),
    ("PUT", r"v1/vod/assets/(\d+)/progress", bearer(vod_progress)),
    ("GET", r"v1/vod/series/(\d+)/seasons", bearer(vod_seasons)),
    ("PUT", r"v1/favorites/vod/(\d+)", bearer(vod_favorite)),
    ("GET", r"v1/externalLinks/(\d+)", bearer(lambda backend, req, link_id: next(
        ((200, link) for link in backend.data["externalLinks"] if link["id"] == int(link_id)), (404, {"error": "not_found"})))),
]


class Handler(BaseHTTPRequestHandler):
    backend = None

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_SERVER_LOG"):
            sys.stderr.write("stub-server: " + fmt % args + "\n")

    def form(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode() if length else ""
        return {k: v[0] for k, v in urllib.parse.parse_qs(raw, keep_blank_values=True).items()}

    def query(self):
        return {k: v[0] for k, v in urllib.parse.parse_qs(urllib.parse.urlsplit(self.path).query).items()}

    def json(self):
        length = int(self.headers.get("Content-Length") or 0)
        return json.loads(self.rfile.read(length).decode() or "null") if length else None

    def handle_any(self, method):
        path = urllib.parse.urlsplit(self.path).path.lstrip("/")
        # The data's "failing" paths stand for a backend that is down: they answer 503.
        for route_method, pattern, handler in ROUTES:
            match = re.fullmatch(pattern, path)
            if match and route_method == method:
                if path in self.backend.data["failing"]:
                    status, body = 503, {"error": "service_unavailable", "path": path}
                else:
                    status, body = handler(self.backend, self, *match.groups())
                break
        else:
            status, body = 404, {"error": "not_found", "path": path}
        payload = json.dumps(body).encode() if status != 204 else b""
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_PUT(self):
        self.handle_any("PUT")

    def do_DELETE(self):
        self.handle_any("DELETE")


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    parser.add_argument("--override", default="{}")
    args = parser.parse_args()
    with open(args.data) as f:
        data = merge(json.load(f), json.loads(args.override))
    Handler.backend = Backend(data)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("LISTENING %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()

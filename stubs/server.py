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
import datetime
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
        self.device_ids = {}      # device number -> the backend's numeric device id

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
                        active_profile_is_default=profile is None, device_id=self.device_id(device))
        return body

    def device_id(self, number):
        """The numeric id the backend gives a device number (None without one)."""
        if number is None:
            return None
        with self.lock:
            return str(self.device_ids.setdefault(number, len(self.device_ids) + 1))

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
        # ... and where its TvBeat viewing events go (this server), with the user's credentials for it.
        user = backend.user(backend.session("Bearer " + body["access_token"]))
        with backend.lock:
            key = user.setdefault("tvBeatKey", secrets.token_hex(8))
        body.update(analytics={"endpoint": "http://%s/v1/tvbeat" % host, "authorization": {"type": "Basic", "credentials": key}})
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
        # The PIN goes with leaving a protected profile for an unprotected one.
        found = {p["id"]: p for p in backend.user(session).get("profiles", [])}
        leaving, entering = found.get(session["profile"]), found.get(profile)
        if (leaving is not None and leaving.get("pinProtected") and not (entering or {}).get("pinProtected")
                and form.get("pin") != backend.user(session).get("pin")):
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
        prefs[item["preferenceKey"]] = item["preferenceValue"]
        return 204, None
    return 200, [{"key": k, "value": v} for k, v in prefs.items()]


def age_group_label(backend, age_group):
    """KIDS, TEEN or ADULT: the group of the data's age-group document that lists the age group."""
    return next((label for label, groups in backend.data["ageGroups"].items() if age_group in groups), None)


def avatars(backend, req):
    return 200, backend.data["avatars"].get(age_group_label(backend, req.query().get("ageGroup")), [])


def current_profile(backend, req):
    """The session's profile: GET reads it, PATCH changes it, DELETE removes it (the body is the
    household PIN, which a protected profile needs)."""
    session = backend.session(req.headers.get("Authorization"))
    user = backend.user(session)
    profile = next((p for p in user.get("profiles", []) if p["id"] == session["profile"]
                    or session["profile"] is None and p["isDefault"]), None)
    if profile is None:
        return 404, {"error": "profile_not_found"}
    if req.command == "PATCH":
        with backend.lock:
            return 200, fill_profile(backend, profile, req.json())
    if req.command == "DELETE":
        length = int(req.headers.get("Content-Length") or 0)
        pin = req.rfile.read(length).decode() if length else ""
        if profile.get("pinProtected") and pin != user.get("pin"):
            return 403, {"error": "profile_pin_invalid"}
        with backend.lock:
            user["profiles"].remove(profile)
        return 204, None
    return 200, profile


def fill_profile(backend, profile, update):
    """Sets a profile's fields from a ProfileUpdate; the avatar is one of its age group's."""
    found = [a for a in backend.data["avatars"].get(age_group_label(backend, update["ageGroup"]), [])
             if a["id"] == update.get("avatarId")]
    profile.update(profileName=update["profileName"], ageGroup=update["ageGroup"], year=update.get("year"),
                   profileAgeType=age_group_label(backend, update["ageGroup"]),
                   pinProtected=bool(update.get("pinProtected")), avatarDto=(found or [profile.get("avatarDto")])[0])
    return profile


def create_profile(backend, req):
    user = backend.user(backend.session(req.headers.get("Authorization")))
    with backend.lock:
        profiles = user.setdefault("profiles", [])
        if len(profiles) >= backend.data["profilesLimit"]:
            return 400, {"error": "profiles_limit_max"}
        profile = {"id": max([p["id"] for p in profiles] + [0]) + 1, "isDefault": False}
        fill_profile(backend, profile, req.json())
        profiles.append(profile)
    return 200, profile


def change_pin(backend, req):
    """PUT {oldPin, newPin}: the old PIN must be the household's."""
    user = backend.user(backend.session(req.headers.get("Authorization")))
    pins = req.json() or {}
    with backend.lock:
        if pins.get("oldPin") != user.get("pin"):
            return 400, {"error": "pin_invalid"}
        user["pin"] = pins["newPin"]
    return 204, None


def validate_pin(backend, req):
    """The body is the PIN as typed."""
    length = int(req.headers.get("Content-Length") or 0)
    typed = req.rfile.read(length).decode() if length else ""
    return 200, {"valid": typed == backend.user(backend.session(req.headers.get("Authorization"))).get("pin")}


def consent_token(backend, req):
    session = backend.session(req.headers.get("Authorization"))
    household = backend.user(session).get("household") or {}
    return 200, {"householdUuid": "household-%s" % household.get("id"), "jwt": secrets.token_hex(16)}


def save_consent(backend, req):
    """Stores the user's consent choices (purpose -> given)."""
    backend.user(backend.session(req.headers.get("Authorization"))).setdefault("consent", {}).update(req.json() or {})
    return 204, None


def i18n(backend, req, name):
    """A language's texts are the app's own i18n file of that name."""
    path = os.path.join(HERE, "..", "src", "main", "assets", "lang", "i18n", os.path.basename(name))
    if not os.path.exists(path):
        return 404, {"error": "not_found"}
    with open(path) as f:
        return 200, json.load(f)


def channels(backend, req):
    """A type's channels: by name for the AZ sort, else (RECOMMENDED) in the operator's order, the data's."""
    query = req.query()
    found = backend.data["channels"].get(query.get("channelType", "TV"), [])
    if query.get("channelSort", "AZ") != "AZ":
        return 200, found
    return 200, sorted(found, key=lambda c: c["name"].lower(), reverse=query.get("sortDir") == "DESC")


def user_document(key):
    """A part of the signed-in user's data (household, reminders, ...)."""
    return bearer(lambda backend, req: (200, backend.user(backend.session(req.headers.get("Authorization"))).get(key)))


def favorite_events(backend, req):
    ids = backend.user(backend.session(req.headers.get("Authorization"))).get("favoriteEvents", [])
    return 200, {"content": [e for e in backend.data["events"] if e["id"] in ids]
                 + [user_event(backend, req, e) for e in backend.data["epg"] if e["id"] in ids]}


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
    """A VOD landing page (the default one without an id); its stripes' items are the named assets,
    a CONTINUE_WATCHING stripe's the user's assets with progress to continue from."""
    pages = backend.data["vodLandingPages"]
    page = next((p for p in pages if page_id is None and p.get("default") or str(p["id"]) == page_id), None)
    if page is None:
        return 404, {"error": "not_found"}
    assets = {a["id"]: a for a in backend.data["vodAssets"]}
    watching = [a["id"] for a in backend.data["vodAssets"] if vod_asset(backend, req, a)["ctw"]]
    return 200, dict(page, stripes=[dict(stripe, items=[
        dict(vod_asset(backend, req, assets[i]), type="VOD") if isinstance(i, int) else i
        for i in (watching if stripe["type"] == "CONTINUE_WATCHING" else stripe["items"])])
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


TIME_FORMAT = "%Y-%m-%dT%H:%M:%S.%f%z"


def parse_time(text):
    # "+0000" arrives as " 0000" when the client leaves the plus sign unescaped in a query.
    return datetime.datetime.strptime(text.replace(" ", "+"), TIME_FORMAT).timestamp()


def build_epg(data, now):
    """Lays each channel's day of programmes ("schedule") end to end from midnight UTC seven days
    before now to four days after it, so that there are always past, live and next events."""
    logos = {c["id"]: c.get("images", []) for kind in data["channels"].values() for c in kind}
    start = (int(now) // 86400 - 7) * 86400
    events = []
    for cid, day in data["schedule"].items():
        at, n = start, 0
        while at < start + 11 * 86400:
            item = day[n % len(day)]
            end = at + item["minutes"] * 60
            events.append({"id": int(cid) * 100000 + n, "channelId": int(cid), "title": item["title"],
                           "shortDescription": item.get("description"), "description": item.get("description"),
                           "ageRating": item.get("ageRating", "0"), "categories": item.get("categories", []),
                           "channelLogos": logos.get(int(cid), []), "images": [], "seasonNumber": None,
                           "episodeNumber": None, "liveBroadcast": False, "sportsMode": item.get("sportsMode"),
                           "startTime": time.strftime("%Y-%m-%dT%H:%M:%S.000+0000", time.gmtime(at)),
                           "endTime": time.strftime("%Y-%m-%dT%H:%M:%S.000+0000", time.gmtime(end)),
                           "start": at, "end": end})
            at, n = end, n + 1
    return events


def user_event(backend, req, event):
    """An event as the user sees it: live now or not, in the user's favourites and reminders."""
    user = backend.user(backend.session(req.headers.get("Authorization")))
    now = time.time()
    shown = {k: v for k, v in event.items() if k not in ("start", "end")}
    shown.update(live=event["start"] <= now < event["end"], inFavorites=event["id"] in user.get("favoriteEvents", []),
                 hasReminder=any(r["event"]["id"] == event["id"] for r in user.get("reminders") or []))
    return shown


def channel_events(backend, cid):
    return [e for e in backend.data["epg"] if e["channelId"] == int(cid)]


def epg_range(backend, req):
    """The channel's events that overlap [fromTime, toTime]."""
    query = req.query()
    begin, end = parse_time(query["fromTime"]), parse_time(query["toTime"])
    found = [user_event(backend, req, e) for e in channel_events(backend, query["cid"])
             if e["end"] > begin and e["start"] < end]
    return 200, {"channelId": int(query["cid"]), "events": found}


def around(events, index, before, after):
    return events[max(index - before, 0):index + after + 1]


def epg_current(backend, req):
    """The channel's live event with fromNBefore events before it and toNAfter after it."""
    query = req.query()
    events = channel_events(backend, query["cid"])
    now = time.time()
    index = next((i for i, e in enumerate(events) if e["start"] <= now < e["end"]), 0)
    found = around(events, index, int(query.get("fromNBefore", 0)), int(query.get("toNAfter", 0)))
    return 200, {"channelId": int(query["cid"]), "events": [user_event(backend, req, e) for e in found]}


def event_by_id(backend, event_id):
    """An event of the EPG, else one of the data's events (banners and recommendations name those)."""
    found = next((e for e in backend.data["epg"] if e["id"] == int(event_id)), None)
    listed = next((e for e in backend.data["events"] if e["id"] == int(event_id)), None)
    return found or listed and dict(listed, start=epoch(listed["startTime"]), end=epoch(listed["endTime"]))


def events_around(backend, req, event_id):
    event = event_by_id(backend, event_id)
    if event is None:
        return 404, {"error": "not_found"}
    events = channel_events(backend, event["channelId"])
    query = req.query()
    found = around(events, events.index(event), int(query.get("fromNBefore", 0)), int(query.get("toNAfter", 0)))
    return 200, [user_event(backend, req, e) for e in found]


def detailed_event(backend, req, event_id):
    event = event_by_id(backend, event_id)
    if event is None:
        return 404, {"error": "not_found"}
    return 200, user_event(backend, req, event)


def now_on_tv(backend, req):
    """Each channel's event before (-1), at (0) or after (1) now, in channel order or by title (AZ)."""
    query = req.query()
    position, now = int(query.get("position", 0)), time.time()
    found = []
    for kind in backend.data["channels"].values():
        for channel in kind:
            events = channel_events(backend, channel["id"])
            index = next((i for i, e in enumerate(events) if e["start"] <= now < e["end"]), None)
            if index is not None and 0 <= index + position < len(events):
                found.append(user_event(backend, req, events[index + position]))
    if query.get("sortType") == "AZ":
        found.sort(key=lambda e: e["title"].lower())
    if query.get("sortDir") == "DESC":
        found.reverse()
    return 200, {"content": found[:int(query.get("limit", len(found)) or len(found))]}


def mark_event(key, entry):
    """PUT ...{id}?add=true|false: adds the event to or removes it from the user's list under key."""
    def mark(backend, req, event_id):
        event = event_by_id(backend, event_id)
        if event is None:
            return 404, {"error": "not_found"}
        marked = backend.user(backend.session(req.headers.get("Authorization"))).setdefault(key, [])
        added = [entry(backend, req, event)] if req.query().get("add") == "true" else []
        with backend.lock:
            marked[:] = [m for m in marked if (m["event"]["id"] if isinstance(m, dict) else m) != event["id"]] + added
        return 204, None
    return bearer(mark)


def reminder(backend, req, event):
    shown = user_event(backend, req, event)
    return {"channelId": event["channelId"], "startTime": event["startTime"], "endTime": event["endTime"],
            "eventTitle": event["title"], "status": "ACTIVE", "event": dict(shown, hasReminder=True)}


def favorite_lists(backend, req, list_id=None):
    """The user's favourite channel lists: GET all, POST a new one, PUT (rename, reorder) or DELETE one."""
    user = backend.user(backend.session(req.headers.get("Authorization")))
    lists = user.setdefault("favoriteLists", [])
    if req.command == "GET":
        return 200, lists
    if req.command == "POST":
        # The menu tells its categories and lists apart by id, so a list's id follows theirs.
        taken = [f["id"] for f in lists] + [c["id"] for kind in backend.data["categories"].values() for c in kind]
        item = dict(req.json(), id=max(taken) + 1)
        with backend.lock:
            lists.append(item)
        return 200, item
    entry = next((f for f in lists if f["id"] == int(list_id)), None)
    if entry is None:
        return 404, {"error": "not_found"}
    with backend.lock:
        if req.command == "DELETE":
            lists.remove(entry)
        else:
            entry.update(req.json(), id=entry["id"])
    return 204, None


def server_time(seconds):
    return time.strftime("%Y-%m-%dT%H:%M:%S.000+0000", time.gmtime(seconds))


def epoch(text):
    return time.mktime(time.strptime(text[:19], "%Y-%m-%dT%H:%M:%S")) - time.timezone


def timed(data):
    """Events given in minutes from the server's start ("startMinutes", "minutes") get their times."""
    for event in data["events"]:
        if "startMinutes" in event:
            start = (time.time() // 60 + event["startMinutes"]) * 60
            event.update(startTime=server_time(start), endTime=server_time(start + event["minutes"] * 60))
    return data


def tv_events(backend, kind):
    """The data's events on TV channels: "CUTV" those that have ended, "LIVE" those on air now, "TV"
    those on air or to come; the latest first."""
    tv = {c["id"] for c in backend.data["channels"]["TV"]}
    now = time.time()
    found = [e for e in backend.data["events"] if e["channelId"] in tv and (
        epoch(e["endTime"]) <= now if kind == "CUTV" else
        now < epoch(e["endTime"]) and (kind == "TV" or epoch(e["startTime"]) <= now))]
    return sorted(found, key=lambda e: e["startTime"], reverse=True)


def landing_page(backend, req):
    """The old home's page (v2/lp): the data's options, banners, apps and catalogues, then a stripe
    of each kind the app draws, filled from the channels, events and VOD assets; empty ones left out."""
    page, data = backend.data["landingPage"], backend.data
    items = {"BANNER": page["banners"], "LIVE": tv_events(backend, "LIVE"),
             "RECOMMENDATION_ONLY": tv_events(backend, "CUTV"), "LIVE_RECOMMENDATION_ONLY": tv_events(backend, "LIVE"),
             "RADIO": data["channels"]["RADIO"], "VOD": data["vodAssets"], "APP": page["apps"],
             "APPS_AND_GAMES": page["appsAndGames"], "CUSTOM_CATALOGUE": page["catalogues"]}
    return 200, {"cutvOption": page["cutvOption"], "vodOption": page["vodOption"],
                 "stripes": [{"type": kind, "title": page["titles"][kind], "bannerCycleTime": 5000, "items": found}
                             for kind, found in items.items() if found]}


def new_landing_page(backend, req):
    """The new home's page (v3/lp): the old home's, each stripe with an id (its type)."""
    status, page = landing_page(backend, req)
    return status, dict(page, stripes=[dict(stripe, id=stripe["type"]) for stripe in page["stripes"]])


def search_events(backend, req):
    """TV (on air) or CUTV (ended) events whose title holds the query, by time."""
    query = req.query()
    words = query.get("q", "").lower()
    return 200, [e for e in tv_events(backend, query.get("type", "TV")) if words in e["title"].lower()]


STARTED = time.time()
SEGMENT_SECONDS = 4
LIVE_WINDOW = 5  # segments a live playlist lists


def aac_silence(seconds):
    """ADTS AAC-LC, 44.1 kHz mono: one silent raw data block per 1024 samples (a single channel
    element with no spectral data, then END), each behind its 7-byte ADTS header."""
    block = bytes([0x00, 0x00, 0x00, 0x07])
    length = 7 + len(block)
    header = bytes([0xFF, 0xF1, (1 << 6) | (4 << 2), (1 << 6) | (length >> 11), (length >> 3) & 0xFF,
                    ((length & 7) << 5) | 0x1F, 0xFC])
    return (header + block) * int(seconds * 44100 / 1024)


def stream_channel(backend, point):
    return next((c for kind in backend.data["channels"].values() for c in kind
                 if any(p["publishingPoint"] == point for p in c.get("publishingPoint") or [])), None)


def playlist(backend, req, point):
    """An HLS media playlist of the publishing point's channel: live, a sliding window that ends now;
    catch-up (asset, t), the event's segments from t to its end, growing while it is on air, played from t. Refused
    for a channel the data leaves unsubscribed or whose subscription ended ("subscriptionEndsMinutes":
    channel id -> minutes from the server's start), or catch-up without it or past the channel's delay."""
    channel, query, now = stream_channel(backend, point), req.query(), time.time()
    if channel is None or str(channel["id"]) != query.get("channel", str(channel["id"])):
        return 404, {"error": "not_found"}
    ends = backend.data.get("subscriptionEndsMinutes", {}).get(str(channel["id"]))
    if not channel.get("subscribed") or ends is not None and now > STARTED + ends * 60:
        return 403, {"error": "not_subscribed", "errorMessage": "Your subscription to %s has ended." % channel["name"]}
    if "asset" in query:
        event = event_by_id(backend, query["asset"])
        if (event is None or event["channelId"] != channel["id"] or not channel.get("cutvEnabled")
                or event["start"] > now or event["end"] < now - channel.get("cutvDelay", 0) / 1000):
            return 403, {"error": "catchup_unavailable"}
        first = max(int(query.get("t", event["start"])), event["start"]) // SEGMENT_SECONDS
        last = min(event["end"], now) // SEGMENT_SECONDS
        kind = "#EXT-X-PLAYLIST-TYPE:VOD" if event["end"] <= now else "#EXT-X-PLAYLIST-TYPE:EVENT"
    else:
        last = int(now) // SEGMENT_SECONDS - 1
        first, kind = last - LIVE_WINDOW + 1, None
    lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:%d" % SEGMENT_SECONDS,
             "#EXT-X-MEDIA-SEQUENCE:%d" % first] + ([kind, "#EXT-X-START:TIME-OFFSET=0"] if kind else []) + [
             "#EXT-X-PROGRAM-DATE-TIME:" + server_time(first * SEGMENT_SECONDS)]
    for n in range(int(first), int(last) + 1):
        lines += ["#EXTINF:%d.0," % SEGMENT_SECONDS, "%s/%d.aac" % (point, n)]
    if kind == "#EXT-X-PLAYLIST-TYPE:VOD":
        lines.append("#EXT-X-ENDLIST")
    return 200, ("application/vnd.apple.mpegurl", ("\n".join(lines) + "\n").encode())


def segment(backend, req, point, number):
    """A segment of SEGMENT_SECONDS of silence; none from the future."""
    if stream_channel(backend, point) is None or int(number) * SEGMENT_SECONDS > time.time():
        return 404, {"error": "not_found"}
    return 200, ("audio/aac", aac_silence(SEGMENT_SECONDS))


def entitled_channel(backend, channel_id):
    """The channel, if its subscription is in force (the stream's own check, see playlist)."""
    channel = next((c for kind in backend.data["channels"].values() for c in kind if str(c["id"]) == str(channel_id)), None)
    ends = backend.data.get("subscriptionEndsMinutes", {}).get(str(channel_id))
    if channel is None or not channel.get("subscribed") or ends is not None and time.time() > STARTED + ends * 60:
        return None
    return channel


def drm_token(backend, req):
    """The Conax authentication token (v1/drm) of a registered device (v1/devices) for a subscribed channel: the
    base64 of what it grants (device, channel or content, expiry in seconds)."""
    query = req.query()
    devices = [d["deviceNumber"] for user in backend.data["users"].values() for d in user.get("devices", {}).values()]
    if query.get("deviceNumber") not in devices:
        return 403, {"error": "unknown_device"}
    if "channelId" in query and entitled_channel(backend, query["channelId"]) is None:
        return 403, {"error": "not_subscribed"}
    grant = {"deviceNumber": query["deviceNumber"], "channelId": query.get("channelId"), "contentId": query.get("contentId"),
             "exp": int(time.time()) + backend.data["drmTokenLifetimeSeconds"]}
    return 200, {"token": base64.b64encode(json.dumps(grant).encode()).decode()}


def drm_preauth(backend, req):
    """The pre-authorization token (POST v1/preauth) of a subscribed channel: a JWT whose payload
    holds the channel and its expiry (exp, seconds); refused with an error code otherwise."""
    channel_id = (req.json() or {}).get("channelId")
    if entitled_channel(backend, channel_id) is None:
        return 403, {"status": 403, "errorCode": 5005, "errorMessage": "Channel %s is not subscribed" % channel_id}
    part = lambda value: base64.b64encode(json.dumps(value).encode()).decode()
    payload = {"channelId": channel_id, "exp": int(time.time()) + backend.data["drmTokenLifetimeSeconds"]}
    return 200, {"preAuthToken": "%s.%s.%s" % (part({"alg": "none"}), part(payload), secrets.token_hex(8))}


def tvbeat(backend, req):
    """TvBeat viewing events (TvBeatTracker): a POSTed array of start and stop events is kept per user, whose
    analytics credentials (see token) the request carries; GET gives the user's events back."""
    auth = req.headers.get("Authorization") or ""
    user = next((u for u in backend.data["users"].values() if "tvBeatKey" in u and auth == "Basic " + u["tvBeatKey"]), None)
    if user is None:
        return 401, {"error": "invalid_credentials"}
    if req.command == "GET":
        return 200, user.get("tvBeats", [])
    events = req.json()
    if not isinstance(events, list) or not all(isinstance(e, dict) and e.get("action") in ("start", "stop") for e in events):
        return 400, {"error": "bad_events"}
    with backend.lock:
        user.setdefault("tvBeats", []).extend(events)
    return 204, None


def service_provider(backend, req):
    """The service provider, its Widevine licence server a path on this server made absolute."""
    provider = dict(backend.data["serviceProvider"])
    provider["licenseServerUrlWidewine"] = "http://%s/%s" % (req.headers.get("Host"), provider["licenseServerUrlWidewine"])
    return 200, provider


FFRW_FRAME_SECONDS = 10


def ffrw_minute(backend, channel_id, minute):
    """The channel and minute (epoch ms) of a seek-preview request, if the minute has a recording:
    a catch-up channel, begun and within its catch-up delay."""
    channel = next((c for kind in backend.data["channels"].values() for c in kind if c["id"] == int(channel_id)), None)
    at, now = int(minute) / 1000, time.time()
    if channel is None or not channel.get("cutvEnabled") or at > now or at < now - channel.get("cutvDelay", 0) / 1000:
        return None
    return at


def ffrw_index(backend, req, channel_id, date, minute):
    """The frames of the minute, one per FFRW_FRAME_SECONDS as ranges of epoch ms; a minute still
    being recorded has only the frames so far and is not completed."""
    at = ffrw_minute(backend, channel_id, minute)
    if at is None:
        return 404, {"error": "not_found"}
    ends = [at + s for s in range(FFRW_FRAME_SECONDS, 61, FFRW_FRAME_SECONDS) if at + s - FFRW_FRAME_SECONDS <= time.time()]
    frames = [{"from": int((end - FFRW_FRAME_SECONDS) * 1000), "to": int(end * 1000)} for end in ends]
    return 200, {"frames": frames, "length": len(frames), "completed": at + 60 <= time.time()}


def png(width, height, pixel):
    """A PNG (RGB) of the given size, pixel(x, y) giving each pixel's (r, g, b)."""
    import struct
    import zlib
    rows = b"".join(b"\0" + bytes(c for x in range(width) for c in pixel(x, y)) for y in range(height))
    chunk = lambda kind, data: struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def ffrw_sprite(backend, req, channel_id, date, minute):
    """The minute's frames side by side (a PNG, whatever the name says), each a plain grey, lighter
    frame by frame, so that the preview shows which frame it took."""
    if ffrw_minute(backend, channel_id, minute) is None:
        return 404, {"error": "not_found"}
    frames, width = 60 // FFRW_FRAME_SECONDS, 32
    return 200, ("image/png", png(frames * width, 18, lambda x, y: (60 + 30 * (x // width),) * 3))


def channel_logo(backend, req, path):
    """A channel's logo, for each image path the channels list: a plain placeholder PNG (16:9),
    its grey set by the channel id, so that logos tell channels apart."""
    channel = next((c for kind in backend.data["channels"].values() for c in kind
                    if any(i.get("path") == path for i in c.get("images", []))), None)
    if channel is None:
        return 404, {"error": "not_found"}
    return 200, ("image/png", png(64, 36, lambda x, y: (40 + 37 * channel["id"] % 200,) * 3))


def vod_image(backend, req, path):
    """A VOD asset's picture, for each image path the assets list: a plain placeholder PNG (16:9),
    its blue set by the asset id, so that pictures tell assets apart."""
    asset = next((a for a in backend.data["vodAssets"] if any(i.get("path") == path for i in a.get("images", []))), None)
    if asset is None:
        return 404, {"error": "not_found"}
    return 200, ("image/png", png(64, 36, lambda x, y: (30, 60, 80 + 29 * asset["id"] % 170)))


def landing_picture(backend, req, path):
    """A picture of the home's banners, apps, games and catalogues, for each image path they list: a
    plain placeholder PNG (16:9), a dark teal set by the item's id, so that pictures tell items apart
    and the white banner texts stay readable on them."""
    page = backend.data["landingPage"]
    item = next((i for kind in ("banners", "apps", "appsAndGames", "catalogues") for i in page[kind]
                 if any(p.get("path") == path for p in i.get("images", []))), None)
    if item is None:
        return 404, {"error": "not_found"}
    return 200, ("image/png", png(64, 36, lambda x, y: (10, 50 + 23 * item["id"] % 60, 60 + 17 * item["id"] % 60)))


# A VOD asset's stream (downloads): an HLS media playlist of VOD_SEGMENT_COUNT segments of silence.
VOD_SEGMENT_COUNT = 3


def vod_stream(backend, req, asset_id, segment=None):
    """The playlist (or one segment) of an asset whose publishing point is this path."""
    asset = next((a for a in backend.data["vodAssets"] if a["id"] == int(asset_id)), None)
    points = [p["publishingPoint"] for p in (asset or {}).get("publishingPoint", [])]
    if "vod/%s.m3u8" % asset_id not in points or (segment is not None and int(segment) >= VOD_SEGMENT_COUNT):
        return 404, {"error": "not_found"}
    if segment is not None:
        return 200, ("audio/aac", aac_silence(SEGMENT_SECONDS))
    lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:%d" % SEGMENT_SECONDS,
             "#EXT-X-PLAYLIST-TYPE:VOD", "#EXT-X-MEDIA-SEQUENCE:0"]
    for n in range(VOD_SEGMENT_COUNT):
        lines += ["#EXTINF:%d.0," % SEGMENT_SECONDS, "%s/%d.aac" % (asset_id, n)]
    return 200, ("application/vnd.apple.mpegurl", ("\n".join(lines + ["#EXT-X-ENDLIST", ""])).encode())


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
    # Profile management and the household PIN.
    ("POST", r"v1/profiles", bearer(create_profile)),
    ("GET", r"v1/profiles/ageGroups", bearer(document("ageGroups"))),
    ("GET", r"v1/avatars", bearer(avatars)),
    ("GET", r"v1/profiles/current", bearer(current_profile)),
    ("PATCH", r"v1/profiles/current", bearer(current_profile)),
    ("DELETE", r"v1/profiles/current", bearer(current_profile)),
    ("PUT", r"v1/household/pin", bearer(change_pin)),
    ("POST", r"v1/household/pin/validation", bearer(validate_pin)),
    ("GET", r"v1/sp/tos", bearer(lambda backend, req: (200, {"termsOfServiceText": backend.data["termsOfService"]}))),
    ("GET", r"v1/consent/token", bearer(consent_token)),
    ("POST", r"v1/consent", bearer(save_consent)),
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
    ("GET", r"v1/sp", bearer(service_provider)),
    ("GET", r"v2/lp", bearer(landing_page)),
    ("GET", r"v3/lp", bearer(new_landing_page)),
    ("GET", r"v1/externalLinks/(\d+)", bearer(lambda backend, req, link: next(
        ((200, l) for l in backend.data["externalLinks"] if l["id"] == int(link)), (404, {"error": "not_found"})))),
    ("GET", r"v1/events/rcm", bearer(lambda backend, req: (200, tv_events(backend, req.query().get("type", "LIVE"))))),
    ("GET", r"v1/search/events", bearer(search_events)),
    ("GET", r"v1/search/vod", bearer(lambda backend, req: (200, [
        a for a in backend.data["vodAssets"] if req.query().get("q", "").lower() in a["title"].lower()]))),
    ("GET", r"v1/vod/catalogues", bearer(document("vodCatalogues"))),
    ("GET", r"v1/vod/lp", bearer(vod_landing_page)),
    ("GET", r"v1/vod/lp/(\d+)", bearer(vod_landing_page)),
    ("GET", r"v1/vod/assets", bearer(vod_assets)),
    # The EPG (EpgApi.kt), built from the data's per-channel schedule around the server's clock.
    ("GET", r"v2/events/nowontv", bearer(now_on_tv)),
    ("GET", r"v2/events/epg", bearer(epg_range)),
    ("GET", r"v2/events/epg/current", bearer(epg_current)),
    ("GET", r"v2/events/epg/channel/(\d+)", bearer(lambda backend, req, cid: (200, {
        "channelId": int(cid), "events": [user_event(backend, req, e) for e in channel_events(backend, cid)]}))),
    ("GET", r"v2/events/(\d+)/around", bearer(events_around)),
    ("GET", r"v2/events/(\d+)", bearer(detailed_event)),
    ("PUT", r"v1/favorites/events/(\d+)", mark_event("favoriteEvents", lambda backend, req, event: event["id"])),
    ("PUT", r"v1/reminders/(\d+)", mark_event("reminders", reminder)),
    ("GET", r"v1/favorites", bearer(favorite_lists)),
    ("POST", r"v1/favorites", bearer(favorite_lists)),
    ("PUT", r"v1/favorites/(\d+)", bearer(favorite_lists)),
    ("DELETE", r"v1/favorites/(\d+)", bearer(favorite_lists)),
    ("GET", r"v1/vod/assets/firstLetters", bearer(vod_first_letters)),
    ("GET", r"v1/vod/assets/(\d+)", bearer(vod_asset_details)),
    ("PUT", r"v1/vod/assets/(\d+)/progress", bearer(vod_progress)),
    ("GET", r"v1/vod/series/(\d+)/seasons", bearer(vod_seasons)),
    ("PUT", r"v1/favorites/vod/(\d+)", bearer(vod_favorite)),
    # A VOD asset's stream: its playlist and segments, on the stream (WTMS) host.
    ("GET", r"vod/(\d+)\.m3u8", vod_stream),
    ("GET", r"vod/(\d+)/(\d+)\.aac", vod_stream),
    ("GET", r"(vod/\d+\.png)", vod_image),
    ("GET", r"v1/ffrw/(\d+)/([\d-]+)/(\d+)/index\.json", ffrw_index),
    ("GET", r"v1/ffrw/(\d+)/([\d-]+)/(\d+)/sprite\.jpg", ffrw_sprite),
    # Channel logos, on the images host.
    ("GET", r"(logos/[\w.-]+)", channel_logo),
    # The home's banner, app, game and catalogue pictures, on the images host.
    ("GET", r"(pictures/[\w.-]+)", landing_picture),
    # DRM: the Conax token and the pre-authorization token; licences are not served.
    ("GET", r"v1/drm", drm_token),
    ("POST", r"v1/preauth", drm_preauth),
    # TvBeat: the viewing events the app sends to the analytics endpoint of its token.
    ("POST", r"v1/tvbeat", tvbeat),
    ("GET", r"v1/tvbeat", tvbeat),
    ("GET", r"(\w+)", playlist),
    ("GET", r"(\w+)/(\d+)\.aac", segment),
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
        # A (content type, bytes) body is sent as it is: playlists and media segments.
        content_type, payload = body if isinstance(body, tuple) else (
            "application/json; charset=utf-8", json.dumps(body).encode() if status != 204 else b"")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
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

    def do_PATCH(self):
        self.handle_any("PATCH")


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    parser.add_argument("--override", default="{}")
    args = parser.parse_args()
    with open(args.data) as f:
        data = merge(json.load(f), json.loads(args.override))
    data = timed(data)
    data["epg"] = build_epg(data, time.time())
    Handler.backend = Backend(data)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("LISTENING %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()

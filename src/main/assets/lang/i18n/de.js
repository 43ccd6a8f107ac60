{
 "settings_account": "Konto",
 "settings_account_signout": "Abmelden",
 "settings_advanced_title": "Erweitert",
 "settings_appearance_title": "Darstellung",
 "settings_changepin": "PIN ändern",
 "settings_contact": "Kontakt",
 "settings_dark_mode_title": "Dunkel",
 "settings_downloads": "Downloads",
 "settings_help": "Hilfe",
 "settings_language": "Sprache",
 "settings_legal_title": "Rechtliches",
 "settings_legal_tos": "Nutzungsbedingungen",
 "settings_light_mode_title": "Hell",
 "settings_profile_add_new_profile": "Profil hinzufügen",
 "settings_profile_my_profile_title": "Mein Profil"
}

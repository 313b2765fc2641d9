// Stand-in for Firebase Remote Config's ConfigContainer (readable rename): called members only.
package remoteconfig.cache

class ConfigContainer(val experiments: org.json.JSONArray?)

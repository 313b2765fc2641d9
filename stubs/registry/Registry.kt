// Stand-in for Firebase components' registry hooks (readable renames): called members only.
package registry

class RegistryEntry
class Registry { interface Listener { fun handle(entry: RegistryEntry?) } }

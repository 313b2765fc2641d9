// Stand-in for an InMobi dispatcher callback (readable rename).
package dispatch

class Dispatcher { interface Callback }

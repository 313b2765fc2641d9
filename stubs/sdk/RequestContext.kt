// Stand-in for the Facebook SDK's access token passed to Graph requests.
package sdk

class RequestContext

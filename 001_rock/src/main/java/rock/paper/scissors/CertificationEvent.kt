package rock.paper.scissors

/** The certification status that the game center reports for its user. */
enum class CertStatus { CERTIFICATING, MINOR, ADULT }

/** A real name and resident ID number to certify. */
data class CertificationRequest(val name: String, val idNumber: String)

/** What the fast path's state fetch found: the status and the name and ID it is for. */
data class CertificationEvent(val status: CertStatus, val request: CertificationRequest)
